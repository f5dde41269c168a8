/*
 * Builds solid-colour drawables with rounded corners.
 */
package com.dalsaria.haqu.util.view;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * 纯色圆角背景
 */
public class RoundedBackground {
    public static Drawable create(int color, int radiusX, int radiusY) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // The eight values are x,y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners, all set the same, so create(c, 10, 10) rounds every corner by 10 pixels.
        drawable.setCornerRadii(new float[]{radiusX, radiusY, radiusX, radiusY, radiusX, radiusY, radiusX, radiusY});
        return drawable;
    }
}
