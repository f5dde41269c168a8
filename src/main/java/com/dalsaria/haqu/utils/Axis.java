/*
 * Holds the screen size read by init and converts between design units on a 1920x1080 layout and
 * real pixels. init must run before any conversion. Until then w and h are 0, so the scale methods
 * return 0 and the int toDesign methods throw on division by zero.
 */
package com.dalsaria.haqu.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.dalsaria.haqu.config.Config;

/**
 * 坐标轴辅助类
 */
public class Axis {

    private static int w;

    private static int h;

    private static float scaledDensity;

    // 初始化
    public static void init(Context context) {
        try {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();

            // 获取屏幕长宽数值
            w = metrics.widthPixels;
            h = metrics.heightPixels;
            scaledDensity = metrics.scaledDensity;

            // 高度为 672 / 1008 时按 720 / 1080 处理
            if (h == 672) {
                h = 720;
            } else if (h == 1008) {
                h = 1080;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 长度转换
    public static int scaleX(int pValue) {
        // Integer math truncates: on a 1280-wide screen, scaleX(100) gives 1280*100/1920 = 66.
        return w * pValue / Config.WIDTH;
    }

    public static int scaleY(int pValue) {
        return h * pValue / Config.HEIGHT;
    }

    // 获取屏幕 宽 高
    public static int getWidth() {
        return w;
    }

    public static int getHeight() {
        return h;
    }

    public static float getScaledDensity() {
        return scaledDensity;
    }

    public static int toDesignX(int px) {
        // Inverse of scaleX, with truncation again: on a 1280-wide screen, 66 px maps back to
        // 1920*66/1280 = 99.
        return Config.WIDTH * px / w;
    }

    public static int toDesignY(int px) {
        return Config.HEIGHT * px / h;
    }

    // 获取等比例缩小范围内的数值
    public static int scale(int value) {
        int screenMin = Math.min(w, h);
        int designMin = Math.min(Config.WIDTH, Config.HEIGHT);
        // Compares the smaller screen side with the design's smaller side (1080), so width and
        // height shrink by one factor. On a 1280x720 screen, scale(30) = 720*30/1080 = 20.
        int scaled = screenMin * value / designMin;
        return scaled;
    }

    public static float scale(float value) {
        int screenMin = Math.min(w, h);
        int designMin = Math.min(Config.WIDTH, Config.HEIGHT);
        float scaled = (screenMin * value / designMin);
        return scaled;
    }

    public static void adaptionTextSize(TextView textView, int size) {
        // Converts the design size to pixels, then divides by scaledDensity because
        // setTextSize(float) takes sp, so the text ends up scale(size) pixels tall.
        textView.setTextSize(Axis.scale(size) / Axis.getScaledDensity());
    }


    public static int scaleTextSize(int size) {
        float textSize = Axis.scale(size) / getScaledDensity();
        return (int) textSize;
    }
}
