package com.dalsaria.zenith.library.util;

import android.graphics.drawable.GradientDrawable;

/**
 * Rounded-rectangle drawables made in code.
 */
public class ZenithABShape {

    public static GradientDrawable generateCornerShapeDrawable(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public static GradientDrawable generateCornerStrokeDrawable(int strokeColor, int strokeWidth, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
