/*
 * Sets view backgrounds; all five methods reduce to View.setBackground or
 * View.setBackgroundResource.
 */
package com.dalsaria.haqu.util.view;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * @desc 设置 View 背景
 */
public class BackgroundUtil {

    public static void setBackground(View view, Drawable drawable) {
        // A null drawable removes the background.
        view.setBackground(drawable);
    }

    public static void setBackground(View view, int resId) {
        // A resource id of 0 removes the background.
        view.setBackgroundResource(resId);
    }

    public static void setBackgroundDrawable(View view, Drawable drawable) {
        setBackground(view, drawable);
    }

    public static void setBackgroundRes(View view, int resId) {
        setBackground(view, resId);
    }

    public static void setBackgroundResource(View view, int resId) {
        setBackground(view, resId);
    }
}
