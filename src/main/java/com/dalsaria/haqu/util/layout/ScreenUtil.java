/*
 * Stores the screen size and scaled density that init reads, and converts sizes from a 1920x1080
 * design to pixels with integer math that truncates the result. Until init runs, the stored values
 * are 0 and every scale method returns 0.
 */
package com.dalsaria.haqu.util.layout;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸计算类
 */
public class ScreenUtil {
    private static int screenWidth;
    private static int screenHeight;
    private static float density;

    public static void init(Context context) {
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            density = dm.scaledDensity;

            /* 720输出时的适配 */
            if (screenHeight == 672) {
                screenHeight = 720;
            } else if (screenHeight == 1008) {
                screenHeight = 1080;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int scaleWidth(int w) {
        return (w * screenWidth) / 1920;
    }

    public static int scaleHeight(int h) {
        return (h * screenHeight) / 1080;
    }

    public static float getDensity() {
        return density;
    }

    public static int scaleMin(int w) {
        // Uses the smaller screen side over 1080, so both axes share one factor; on a 1280x720
        // screen, 100 becomes 66.
        return (w * Math.min(screenWidth, screenHeight)) / Math.min(1920, 1080);
    }

    public static int scaleFont(int f) {
        // Divides the scaled pixels by scaledDensity and truncates the result to an int.
        return (int) (scaleMin(f) / getDensity());
    }

}
