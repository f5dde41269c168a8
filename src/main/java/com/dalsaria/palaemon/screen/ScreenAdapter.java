/*
 * Static helper that init fills with the display's pixel size; the scale methods then convert
 * values from a 1920x1080 design layout to that screen using integer arithmetic. Until init runs,
 * every scale method returns 0.
 */
package com.dalsaria.palaemon.screen;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 按设计图尺寸与屏幕尺寸的比例换算大小
 */
public class ScreenAdapter {

    //UI设计图的宽高
    private static int designWidth = 1920;
    private static int designHeight = 1080;

    private static int screenWidth;
    private static int screenHeight;
    private static float scaledDensity;

    /**
     * 读取屏幕尺寸
     */
    public static void init(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        scaledDensity = displayMetrics.scaledDensity;
        //672 -> 720, 1008 -> 1080
        if (screenHeight == 672) {
            screenHeight = 720;
        } else if (screenHeight == 1008) {
            screenHeight = 1080;
        }
    }

    public static int scaleWidth(int v) {
        // Multiplying before dividing keeps precision. For example, screenWidth 1280 and v 100
        // give 128000/1920 = 66, truncated from 66.67.
        return screenWidth * v / designWidth;
    }

    public static int scaleHeight(int v) {
        return screenHeight * v / designHeight;
    }

    public static int scaleUniform(int v) {
        // Scales by the shorter side of both screen and design, so width and height change by the
        // same factor. For example, a 1280x720 screen and v 100 give 720*100/1080 = 66.
        return Math.min(screenWidth, screenHeight) * v / Math.min(designWidth, designHeight);
    }

}
