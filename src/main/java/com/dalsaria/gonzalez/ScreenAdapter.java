/*
 * Converts sizes given against a 1920x1080 design into pixels for the real screen, scaling
 * horizontal values by screen width and vertical values and text by screen height. One instance is
 * shared through getInstance, and applyMetrics must run before any scaling, since until then both
 * screen sizes are 0.
 */
package com.dalsaria.gonzalez;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/**
 * 屏幕适配类
 */

public class ScreenAdapter {

    //设计图宽
    public final int designWidth = 1920;
    //设计图高
    public final int designHeight = 1080;

    // 缩放后的屏幕宽
    public int screenWidth;
    // 缩放后的屏幕高
    public int screenHeight;

    private boolean metricsApplied = false;

    /**
     * 设置屏幕宽高
     */
    public void applyMetrics(DisplayMetrics metrics) {
        // Only the first call takes effect; later metrics, even from another context, are ignored
        // for as long as the shared instance lives.
        if (!metricsApplied) {
            metricsApplied = true;
            screenWidth = metrics.widthPixels;
            // 672 与 1008 的高度按 720 与 1080 处理
            screenHeight = metrics.heightPixels == 672 ? 720 :
                    (metrics.heightPixels == 1008 ? 1080 : metrics.heightPixels);
        }
    }

    /**
     * 设置文本大小
     */
    public void scaleTextSize(View view, float size) {
        if (view instanceof TextView) {
            // The scaled size is truncated, not rounded, before it is set in pixels.
            int textSize = (int) (size / designHeight * screenHeight);
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    /**
     * 缩放宽
     */
    public int scaleWidth(int x) {
        int i = Math.round(screenWidth * x / (float) designWidth);
        // Keeps small nonzero values visible: x = 1 on a 720-wide screen gives round(0.375) = 0,
        // which becomes 1, and -1 likewise becomes -1.
        if (i == 0 && x != 0) {
            i = x < 0 ? -1 : 1;
        }
        return i;
    }

    /**
     * 缩放高
     */
    public int scaleHeight(int x) {
        int i = Math.round(screenHeight * x / (float) designHeight);
        if (i == 0 && x != 0) {
            i = x < 0 ? -1 : 1;
        }
        return i;
    }

    private ScreenAdapter() {
    }

    public static ScreenAdapter getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static ScreenAdapter instance = new ScreenAdapter();
    }

}
