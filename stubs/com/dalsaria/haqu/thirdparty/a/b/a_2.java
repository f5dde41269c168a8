// Plain stand-in for the third-party sign-in and channel analytics SDK (not served): no sign-in succeeds.
package com.dalsaria.haqu.thirdparty.a.b;

import android.content.Context;

/**
 * Stand-in for channel analytics: keeps the key and channel it is started with and sends nothing.
 */
public class a_2 {

    private static a_2 instance;
    private b_2 appKey;
    private String channel;
    private boolean debug;

    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    public a_2 a(b_2 appKey, String channel) {
        this.appKey = appKey;
        this.channel = channel;
        return this;
    }

    public a_2 a(boolean debug) {
        this.debug = debug;
        return this;
    }
}
