/*
 * Static helpers that start property animations on a view: enlarge scales X and Y from 1 up to the
 * given ratio, shrink plays the reverse back to 1, and alpha fades between two values. A new
 * animator is started on each call and no reference is kept.
 */
package com.syviria.dbmarket.animation;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class AnimationUtil {

    /**
     * Duration in milliseconds for enlarge and shrink; alpha takes its own duration instead.
     */
    private static int animationDuration = 300;

    // 区块放大
    public static void enlarge(View view, float ration) {
        // 放大
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleX",
                1.0f, ration);
        PropertyValuesHolder pvhZ = PropertyValuesHolder.ofFloat("scaleY",
                1.0f, ration);
        ObjectAnimator.ofPropertyValuesHolder(view, pvhY, pvhZ)
                .setDuration(animationDuration).start();
    }

    // 区块缩小
    public static void shrink(View view, float ration) {
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleX", ration, 1.0f);
        PropertyValuesHolder pvhZ = PropertyValuesHolder.ofFloat("scaleY", ration, 1.0f);
        // 缩小
        ObjectAnimator.ofPropertyValuesHolder(view, pvhY, pvhZ).setDuration(animationDuration).start();
    }

    // 区块透明度
    public static void alpha(View view, float alpha1, float alpha2, int duration) {
        PropertyValuesHolder pvhA = PropertyValuesHolder.ofFloat("alpha", alpha1, alpha2);
        ObjectAnimator.ofPropertyValuesHolder(view, pvhA).setDuration(duration).start();
    }


}
