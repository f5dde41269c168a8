/*
 * Slides a view in from past its left edge and back out again, animating translationX between
 * minus its width and zero over 180 ms, and tracks its progress in a four-value state.
 * showNavigation ignores requests for the state the view is already in or heading to, starts the
 * slide through translation, and then records the moving state. onAnimationEnd runs because this
 * object registers itself on every animator; it settles the state, and after a slide out it hides
 * the constructor's view. Only one animator is held, and each new slide cancels the one before it.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.helper;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * OnlineCommentViewAnimator
 */
public class ZenithOnlineCommentViewAnimator implements Animator.AnimatorListener {
    private final View view;
    /**
     * Starts hidden, so the first show request is accepted and the first hide request is ignored.
     */
    private int navigationState = STATE_HIDED;

    public ZenithOnlineCommentViewAnimator(Context context, View view) {
        this.view = view;
    }

    private final static int STATE_SHOWING = 1;
    private final static int STATE_HIDING = 2;
    private final static int STATE_SHOWED = 3;
    private final static int STATE_HIDED = 4;

    public final static String TAG = ZenithOnlineCommentViewAnimator.class.getSimpleName();

    // change position navigation view request
    public boolean showNavigation(View view, boolean isShow) {
        // already in or moving to the requested state, do nothing
        if (isShow && navigationState == STATE_SHOWED || (!isShow) && navigationState == STATE_HIDED
                || (isShow && navigationState == STATE_SHOWING) || (!isShow && navigationState == STATE_HIDING)) {
            return false;
        }
        if (isShow) {
            translation(view, isShow);
        } else {
            translation(view, isShow);
        }
        // Must stay after translation(): cancelling the running animator there calls
        // onAnimationEnd, which would otherwise turn this new moving state straight into a resting
        // one.
        navigationState = isShow ? STATE_SHOWING : STATE_HIDING;
        return true;
    }

    private void translation(View view, boolean isDisplay) {
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        if (isDisplay) {
            // Always starts from the full offset, so for a 300 px wide view the slide runs from
            // -300 to 0, even when a hide was cut short midway.
            objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("translationX", -view.getWidth(), 0));
            objectAnimator.setDuration(180);
            objectAnimator.setInterpolator(new EaseOutCubicInterpolator());
            objectAnimator.removeListener(this);
            objectAnimator.addListener(this);
            objectAnimator.start();
            // Set after start because a hide cut short by the cancel above may just have set the
            // view to GONE through onAnimationEnd.
            view.setVisibility(View.VISIBLE);
        } else {
            objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("translationX", 0, -view.getWidth()));
            objectAnimator.setDuration(180);
            objectAnimator.removeListener(this);
            objectAnimator.addListener(this);
            objectAnimator.setInterpolator(new EaseInQuadInterpolator());
            objectAnimator.start();
        }
    }

    private ObjectAnimator objectAnimator;

    public class EaseInQuadInterpolator implements TimeInterpolator {
        @Override
        public float getInterpolation(float input) {
            // Ease-in: at half time the view has covered a quarter of the distance (0.5 * 0.5 =
            // 0.25).
            return input * input;
        }
    }

    public class EaseOutCubicInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float input) {
            // Shifting to input - 1 gives 1 + (t - 1)^3, so at t = 0.5 the result is 1 - 0.125 =
            // 0.875, which puts most of the movement early.
            input = input - 1.0f;
            return 1.0f + input * input * input;
        }
    }

    private class EaseOutQuadInterpolator2 implements TimeInterpolator {
        @Override
        public float getInterpolation(float input) {
            return -input * (input - 2);
        }
    }

    private class EaseOutQuadInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float input) {
            return -input * (input - 2);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Android also calls this when an animator is cancelled, so a reversed request first
        // settles the old direction here before showNavigation writes the new state.
        if (navigationState == STATE_HIDING) {
            navigationState = STATE_HIDED;
            // GONE is applied to the view given to the constructor, not to the view passed to
            // showNavigation.
            view.setVisibility(View.GONE);
        } else if (navigationState == STATE_SHOWING) {
            navigationState = STATE_SHOWED;
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    public boolean isAnimationRunning() {
        // True only between an accepted request and the end of its slide.
        return navigationState == STATE_SHOWING || navigationState == STATE_HIDING;
    }

}
