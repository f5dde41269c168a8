/*
 * Walks from a context through the base contexts of its wrappers until it finds an activity.
 */
package com.dalsaria.zenith.library.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ZenithContextUtil {

    /**
     * The activity a context is or wraps; null when there is none.
     */
    public static Activity getActivityFromContext(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            // A context that is neither an Activity nor a ContextWrapper has no base to unwrap, so
            // the walk stops and returns null.
            if (!(context instanceof ContextWrapper)) {
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
