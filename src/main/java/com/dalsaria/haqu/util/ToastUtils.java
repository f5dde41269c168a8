/*
 * Shows short toasts through one cached Toast and updates its text on repeat calls, so a new
 * message replaces the one on screen instead of queuing behind it.
 */
package com.dalsaria.haqu.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

public class ToastUtils {
    private static Toast toast = null;

    public static void showToast(Context context, CharSequence message) {
        if (canShow(context)) {
            if (toast == null) {
                toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            } else {
                toast.setText(message);
            }
            toast.show();
        }
    }

    /**
     * Only drops the cached reference, so the next showToast builds a new Toast.
     */
    public static void cancelToast() {
        if (toast != null) {
            toast = null;
        }
    }

    /**
     * A non-Activity context always passes; an Activity passes only when isActivityAlive returns
     * false.
     */
    public static boolean canShow(Context context) {
        return context != null &&
                (!(context instanceof Activity) || !isActivityAlive((Activity)context));
    }

    private static boolean isActivityAlive(Activity activity) {
        // isDestroyed exists only from API 17, so it sits behind the version check; isFinishing is
        // tested on every version.
        return (Build.VERSION.SDK_INT >= 17) && (activity.isFinishing() || activity.isDestroyed()) || activity
                .isFinishing();
    }
}
