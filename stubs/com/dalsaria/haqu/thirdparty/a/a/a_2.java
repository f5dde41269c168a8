// Plain stand-in for the third-party sign-in and channel analytics SDK (not served): no sign-in succeeds.
package com.dalsaria.haqu.thirdparty.a.a;

import android.app.Activity;

/**
 * Stand-in for the social sign-in manager. No platform is reachable: every call answers
 * cancelled.
 */
public class a_2 {

    private a_2() {
    }

    public static com.dalsaria.haqu.thirdparty.a.a.a_2 a(Activity activity) {
        return new com.dalsaria.haqu.thirdparty.a.a.a_2();
    }

    public void a(int platform, com.dalsaria.haqu.thirdparty.a.a.b.a_2 listener) {
        if (listener != null) {
            listener.onCancel(new com.dalsaria.haqu.thirdparty.a.a.c.a_2("platform " + platform + " unavailable"));
        }
    }
}
