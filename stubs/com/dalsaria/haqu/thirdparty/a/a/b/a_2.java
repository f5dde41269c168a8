// Plain stand-in for the third-party sign-in and channel analytics SDK (not served): no sign-in succeeds.
package com.dalsaria.haqu.thirdparty.a.a.b;

/**
 * Stand-in for the social sign-in listener.
 */
public interface a_2 {
    void onComplete(com.dalsaria.haqu.thirdparty.a.a.c.a_2 result);

    void onError(com.dalsaria.haqu.thirdparty.a.a.c.a_2 result);

    void onCancel(com.dalsaria.haqu.thirdparty.a.a.c.a_2 result);
}
