// A small replacement of the Weibo SDK's log helper (short name e.d): hands on to android.util.Log.
package com.sina.weibo.sdk.e;

import android.util.Log;

public class d {

    public static void c(String tag, String msg) {
        Log.d(tag, msg);
    }
}
