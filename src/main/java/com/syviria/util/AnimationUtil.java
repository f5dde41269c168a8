/*
 * Animates an Android view's scaleX and scaleY together in one ObjectAnimator; the single-factor
 * overload applies the same start and end to both axes.
 */
package com.syviria.util;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class AnimationUtil {

    /**
     * Milliseconds, as setDuration expects.
     */
    private static final int ANIMATION_TIME = 300;
    private static final int START_DELAY = 50;

    /**
     * 缩放view的动画
     */
    public static void scale(View view, float start, float end) {
        // For example, scale(v, 0.8f, 1f) grows both axes from 0.8 to 1.
        scale(view, start, start, end, end);
    }

    public static void scale(View view, float startX, float startY,
                             float endX, float endY) {
        PropertyValuesHolder propertyValuesHolderX = PropertyValuesHolder.ofFloat("scaleX", startX, endX);
        PropertyValuesHolder propertyValuesHolderY = PropertyValuesHolder.ofFloat("scaleY", startY, endY);
        // One animator for both holders keeps the two axes in step on the same timing.
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, propertyValuesHolderX, propertyValuesHolderY);
        objectAnimator.setDuration(ANIMATION_TIME);
        objectAnimator.setStartDelay(START_DELAY);
        // Returns at once while the animation runs asynchronously.
        objectAnimator.start();
    }

}
