// Plain stand-in for the WeChat SDK (not served): WeChat is never installed, so no sign-in succeeds.
package com.c.b.a.f;

import android.content.Intent;

/**
 * Stand-in for the WeChat SDK's API interface.
 */
public interface a_2 {
    boolean a(String appId);

    boolean a(com.c.b.a.b.a_2 req);

    boolean a(Intent intent, b_2 handler);

    boolean b();

    void a();

    void c();
}
