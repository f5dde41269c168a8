/*
 * Runs short property animations on views. scaleView grows or shrinks both axes together, and
 * slideView pushes a view out along one axis and brings it back to rest on an ease-out cubic
 * curve. Each call builds and starts a fresh ObjectAnimator.
 */
package com.dalsaria.haqu.util;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.Interpolator;

import com.dalsaria.haqu.util.layout.ScreenUtil;

public class AnimationUtils {

    /**
     * scaleX and scaleY share the same start and end, so the aspect ratio is kept; for example, 1f
     * to 1.2f over 200 enlarges the view by a fifth, with duration in milliseconds.
     */
    public static void scaleView(View target, float start, float end, int duration) {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", start, end);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", start, end);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, scaleX, scaleY);
        animator.setDuration(duration).start();
    }

    public static void slideView(View target, boolean left_right, boolean minus) {
        if (target != null) {
            // left_right picks translationX when true and translationY when false, and minus flips
            // the direction; the keyframes 0, offset, 0 move the view out and return it to where
            // it started.
            PropertyValuesHolder x = PropertyValuesHolder.ofFloat((!left_right ? "translationY" : "translationX"), 0f, (minus ? ScreenUtil.scaleMin(-100) : ScreenUtil.scaleMin(100)), 0f);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, x);
            animator.setDuration(300);
            // The easing covers the whole 0 to offset to 0 run, so the peak comes early: output
            // 0.5 is reached near t = 0.21, about 62 ms into the 300 ms, and the rest is spent on
            // the return.
            animator.setInterpolator(new EaseOutCubicInterpolator());
            animator.start();
        }
    }

    private static class EaseOutCubicInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float input) {
            // f(t) = (t - 1)^3 + 1 gives f(0) = 0 and f(1) = 1, with a fast start and a slow
            // finish; at t = 0.5, (-0.5)^3 + 1 = 0.875.
            float compute = input - 1;
            return compute * compute * compute + 1;
        }
    }

}
