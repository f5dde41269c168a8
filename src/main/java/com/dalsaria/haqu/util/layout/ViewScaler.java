/*
 * Scales text sizes, view sizes and margins from a 1920x1080 design to the current screen, using
 * metrics that init reads from the application's resources. Unlike ScreenUtil it rounds, and
 * scaleWidth and scaleHeight never shrink a nonzero value to 0. applyLayout edits the view's
 * existing MarginLayoutParams in place.
 */
package com.dalsaria.haqu.util.layout;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaria.haqu.HaquApplication;

/**
 * @ 类说明：View的文字缩放和布局适配
 */

public class ViewScaler {
    public static int screenWidth;
    public static int screenHeight;
    public static float density;

    public static void init() {
        DisplayMetrics dm = HaquApplication.getInstance().getResources().getDisplayMetrics();
        density = dm.scaledDensity;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

            /* 720输出时的适配 */
        if (screenHeight == 672) {
            screenHeight = 720;
        } else if (screenHeight == 1008) {
            screenHeight = 1080;
        }
    }

    public static void scaleTextSize(View view, float designTextSize) {
        if (view instanceof TextView) {
            // Uses float math with the smaller screen side over 1080, then divides by
            // scaledDensity because setTextSize(float) takes sp. A design size of 40 on a 1280x720
            // screen at density 1.5 gives about 17.8.
            float size = designTextSize / Math.min(1920, 1080) * Math.min(screenWidth, screenHeight) / density;
            ((TextView) view).setTextSize(size);
        }
    }

    public static void applyLayout(View view, int designWidth, int designHeight, int designLeftMargin, int designTopMargin, int designRightMargin, int designBottomMargin) {
        // -1 and -2 (MATCH_PARENT and WRAP_CONTENT) pass through unscaled; the margins below are
        // always scaled.
        if (-2 != designWidth && -1 != designWidth) {
            designWidth = scaleWidth(designWidth);
        }
        if (-2 != designHeight && -1 != designHeight) {
            designHeight = scaleHeight(designHeight);
        }
        designLeftMargin = scaleWidth(designLeftMargin);
        designTopMargin = scaleHeight(designTopMargin);
        designRightMargin = scaleWidth(designRightMargin);
        designBottomMargin = scaleHeight(designBottomMargin);
        // The view must already have MarginLayoutParams, or the cast throws. When the view has no
        // params, nothing changes.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (lp != null) {
            lp.width = designWidth;
            lp.height = designHeight;
            lp.setMargins(designLeftMargin, designTopMargin, designRightMargin, designBottomMargin);
        }
    }

    public static void applyMargins(View view, int designLeftMargin, int designTopMargin, int designRightMargin, int designBottomMargin) {
        applyLayout(view, designLeftMargin, designTopMargin, designRightMargin, designBottomMargin, 0, 0);
    }

    public static void applySize(View view, int designWidth, int designHeight) {
        applyMargins(view, designWidth, designHeight, 0, 0);
    }

    public static int scaleWidth(int designWidth) {
        // The multiplication is done as int before the float division. A nonzero value that rounds
        // to 0 becomes 1 or -1 with the same sign. For example, 1 on a 720-wide screen gives
        // 0.375, which rounds to 0, so 1 is returned.
        int scaledWidth = Math.round(designWidth * screenWidth / 1920f);
        if (scaledWidth == 0 && designWidth != 0) {
            return designWidth < 0 ? -1 : 1;
        }
        return scaledWidth;
    }

    public static int scaleHeight(int designHeight) {
        int scaledHeight = Math.round(designHeight * screenHeight / 1080f);
        if (scaledHeight == 0 && designHeight != 0) {
            return designHeight < 0 ? -1 : 1;
        }
        return scaledHeight;
    }
}
