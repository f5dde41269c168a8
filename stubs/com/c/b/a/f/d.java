// Plain stand-in for the WeChat SDK (not served): WeChat is never installed, so no sign-in succeeds.
package com.c.b.a.f;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the WeChat SDK's API factory. WeChat is never present here: the API reports the app
 * as not installed and accepts no request, so no sign-in can succeed.
 */
public class d {

    /**
     * The context, app id and checkSignature are ignored here, unlike in the WeChat SDK's factory.
     */
    public static a_2 a(Context context, String appId, boolean checkSignature) {
        return new a_2() {
            @Override
            public boolean a(String id) {
                return false;
            }

            @Override
            public boolean a(com.c.b.a.b.a_2 req) {
                return false;
            }

            @Override
            public boolean a(Intent intent, b_2 handler) {
                return false;
            }

            @Override
            public boolean b() {
                return false;
            }

            @Override
            public void a() {
            }

            @Override
            public void c() {
            }
        };
    }
}
