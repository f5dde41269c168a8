/*
 * Builds ShapeDrawables with the same rounding on all four corners, coloured through the
 * drawable's paint. One kind is filled and the other is a hollow frame.
 */
package com.dalsaria.zenith.library.util;

import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import java.util.Arrays;

/**
 * Rounded-rectangle drawables made in code.
 */
public class ZenithABShape {

    public static ShapeDrawable generateCornerShapeDrawable(int color, float radius) {
        ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(radii(radius), null, null));
        drawable.getPaint().setColor(color);
        return drawable;
    }

    /**
     * A rounded frame strokeWidth wide, with nothing drawn inside it.
     */
    public static ShapeDrawable generateCornerStrokeDrawable(int strokeColor, int strokeWidth, float radius) {
        // These are inner insets, not coordinates: each side moves strokeWidth inward, so 4 leaves
        // a frame 4 pixels wide.
        RectF inset = new RectF(strokeWidth, strokeWidth, strokeWidth, strokeWidth);
        ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(radii(radius), inset, radii(radius)));
        drawable.getPaint().setColor(strokeColor);
        return drawable;
    }

    private static float[] radii(float radius) {
        // Eight values, because RoundRectShape takes an x and a y radius for each of the four
        // corners.
        float[] radii = new float[8];
        Arrays.fill(radii, radius);
        return radii;
    }
}
