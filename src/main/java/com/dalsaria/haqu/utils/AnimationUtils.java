/*
 * Runs a one-shot scale animation on a view, moving scaleX and scaleY together from startScale to
 * endScale over duration milliseconds. It returns at once and leaves any earlier animation on the
 * view running.
 */
package com.dalsaria.haqu.utils;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * <p>动画帮助类</p>
 */
public class AnimationUtils {

    public static void scale(View view, float startScale, float endScale, int duration) {
        //设定动画效果
        PropertyValuesHolder animationX = PropertyValuesHolder.ofFloat("scaleX", startScale, endScale);
        PropertyValuesHolder animationY = PropertyValuesHolder.ofFloat("scaleY", startScale, endScale);

        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, animationX, animationY);
        objectAnimator.setDuration(duration);
        objectAnimator.start();
    }

}
