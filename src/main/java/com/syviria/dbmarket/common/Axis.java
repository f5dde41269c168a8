/*
 * Converts sizes laid out for a 1920×1080 design into real screen pixels, using display metrics
 * that init reads once into static fields. scaleX and scaleY scale each axis on its own, while
 * scale uses the shorter side of both so proportions stay. The text helpers divide a scaled pixel
 * size by the scaled density to get sp. All results use integer division, so init must run first
 * or toDesignX and toDesignY divide by zero.
 */
package com.syviria.dbmarket.common;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.TextView;

/**
 * 动态适配各种分辨率下的x、y坐标等信息
 */
public class Axis {
    private static int DESIGN_WIDTH = 1920;
    private static int DESIGN_HEIGHT = 1080;

    private static int screenWidth;
    private static int screenHeight;
    private static float scaledDensity;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        scaledDensity = dm.scaledDensity;
        // Heights of 672 and 1008 are treated as 720 and 1080; e.g. with 1008 read, scaleY(540)
        // gives 540, not 504.
        if (screenHeight == 672) {
            screenHeight = 720;
        } else if (screenHeight == 1008) {
            screenHeight = 1080;
        }
    }

    /**
     * 根据屏幕窗口的大小，X方向适配缩放
     */
    public static int scaleX(int x) {
        return screenWidth * x / DESIGN_WIDTH;
    }

    /**
     * 根据屏幕窗口的大小，Y方向适配缩放
     */
    public static int scaleY(int y) {
        return screenHeight * y / DESIGN_HEIGHT;
    }

    public static int getWidth() {
        return screenWidth;
    }

    public static int getHeight() {
        return screenHeight;
    }

    public static float getScaledDensity() {
        return scaledDensity;
    }

    public static int toDesignX(int x) {
        return DESIGN_WIDTH * x / screenWidth;
    }

    public static int toDesignY(int y) {
        return DESIGN_HEIGHT * y / screenHeight;
    }


    /**
     * 根据屏幕窗口的大小，X/Y方向按比例强制适配缩放
     */
    public static int scale(int x) {
        return Math.min(screenWidth, screenHeight) * x / Math.min(DESIGN_WIDTH, DESIGN_HEIGHT);
    }

    public static void adaptionTextSize(TextView textView, int textSize) {
        textView.setTextSize(scale(textSize) / getScaledDensity());
    }

    public static int scaleTextSize(int textSize) {
        return (int) (scale(textSize) / getScaledDensity());
    }
}
