/*
 * Loads drawables and colors from the application's resources and replaces any failure, such as an
 * unknown id, with transparency, so callers never get an exception.
 */
package com.dalsaria.haqu.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.dalsaria.haqu.HaquApplication;

/**
 *
 * @desc 描述：获取Resources资源
 */
public class ResourceUtils {
    /**
     * 描述：获取Drawable
     */
    public static Drawable getDrawable(int resId) {
        Drawable drawable;
        try {
            // The drawable is resolved against the application context, so theme attributes come
            // from the application theme, not from an activity's.
            drawable = ContextCompat.getDrawable(HaquApplication.getInstance(),resId);
        } catch (Throwable th) {
            drawable = new ColorDrawable(Color.TRANSPARENT);
        }
        return drawable;
    }

    public static int getColor2(int colorResId) {
        int color;
        try {
            color = HaquApplication.getInstance().getResources().getColor(colorResId);
        } catch (Throwable th) {
            // Color.TRANSPARENT is 0, so a failed lookup looks the same as a color that really is
            // fully transparent.
            color = Color.TRANSPARENT;
        }
        return color;
    }
}
