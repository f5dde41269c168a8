/*
 * Logs one warning under the tag AdSystem each time warn is called; the private constructor keeps
 * the class from being instantiated.
 */
package com.db.android.api;

import android.util.Log;

/**
 * Warns that the old ad API is in use; it only hands on to the euthenia ad manager.
 */
public final class DeprecationNotice {

    private DeprecationNotice() {
    }

    public static void warn() {
        Log.w("AdSystem", "com.db.android.api is deprecated, use DalsariaAdManager");
    }
}
