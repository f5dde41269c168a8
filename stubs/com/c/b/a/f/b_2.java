// Plain stand-in for the WeChat SDK (not served): WeChat is never installed, so no sign-in succeeds.
package com.c.b.a.f;

/**
 * Stand-in for the WeChat SDK's event handler (requests from and responses to WeChat).
 */
public interface b_2 {
    void onReq(com.c.b.a.b.a_2 req);

    void onResp(com.c.b.a.b.b_2 resp);
}
