/*
 * Thin static access to app resources and screen sizes. Strings, colours and drawables are read
 * through the context held in ZenithApplication.instance, and view backgrounds are set through
 * ViewCompat. Design sizes become screen pixels through ScreenAdapter, dips become pixels, and
 * bitmaps are recycled. Every resource read needs that application instance to be set first.
 */
package com.dalsaria.zenith.library.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.dalsaria.palaemon.screen.ScreenAdapter;
import com.dalsaria.zenith.library.application.ZenithApplication;

/**
 * 资源读取
 */
public class ZenithResUtil {

    public static String getString(@StringRes int resId) {
        return ZenithApplication.instance.getString(resId);
    }

    public static int getColor(@ColorRes int resId) {
        return ContextCompat.getColor(ZenithApplication.instance, resId);
    }

    public static Drawable getDrawable(@DrawableRes int resId) {
        return ContextCompat.getDrawable(ZenithApplication.instance, resId);
    }

    /**
     * Sets the view's background; null clears it.
     */
    public static void setDrawable(View view, Drawable drawable) {
        ViewCompat.setBackground(view, drawable);
    }

    /**
     * A width on the 1920x1080 design in pixels of this screen.
     */
    public static int px2GonX(int px) {
        return ScreenAdapter.scaleWidth(px);
    }

    public static int px2GonY(int px) {
        return ScreenAdapter.scaleHeight(px);
    }

    /**
     * Text sizes scale by the screen's height, the same factor px2GonY uses.
     */
    public static int px2GonTextSize(int px) {
        return ScreenAdapter.scaleHeight(px);
    }

    public static int dip2px(float dip) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 3 dip at
        // density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dip * ZenithApplication.instance.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void recycleBitmap(Bitmap bitmap) {
        // Skipping null and already recycled bitmaps lets callers call this more than once on the
        // same bitmap.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
