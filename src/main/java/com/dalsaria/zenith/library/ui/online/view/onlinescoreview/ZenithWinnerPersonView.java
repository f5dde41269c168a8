/*
 * Shows one winner at a time with a pulsing avatar, name and award, cycling through a list until a
 * stop time passes or the view leaves the window. setList makes the view visible and calls show;
 * each show loads one winner, runs a four-second fade and scale animation, and when it ends calls
 * show for the next index. The shared fields i, isShow and detachedFromWindow decide whether the
 * chain continues.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinescoreview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.bumptech.glide.util.Util;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineWinner;
import com.dalsaria.zenith.library.provider.util.collection.CollectionUtil;

import java.util.List;

public class ZenithWinnerPersonView extends XZenithRelativeLayout {
    private XZenithImageView iv;
    private XZenithTextView nameTv, moneyTv;
    private List<ZenithOnLineWinner> winnerList;
    private ObjectAnimator objectAnimator;
    /**
     * Index of the winner shown next; it wraps to 0 when it reaches the list size.
     */
    int i = 0;
    /**
     * isShow starts true and is cleared once the time given to setList passes; either flag ends
     * the chain at the next animation end.
     */
    private boolean detachedFromWindow, isShow = true;

    public ZenithWinnerPersonView(Context context) {
        super(context);
        init();
    }

    public ZenithWinnerPersonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZenithWinnerPersonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.zenith_view_online_winner_persion, this);
        iv = ((XZenithImageView) findViewById(R.id.view_zenith_online_winner_person_iv));
        nameTv = ((XZenithTextView) findViewById(R.id.view_zenith_online_winner_person_name_tv));
        moneyTv = ((XZenithTextView) findViewById(R.id.view_zenith_online_winner_person_money_tv));
        // Hidden until a non-empty list arrives.
        setVisibility(GONE);
    }

    public void setList(List<ZenithOnLineWinner> winnerList, long delay) {
        if (CollectionUtil.isEmpty(winnerList)) {
            Log.d("yl", getClass().getName() + "--------------winnerList is null");
        } else {
            setVisibility(VISIBLE);
            this.winnerList = winnerList;
            // After delay ms the flag clears, so the animation then running finishes and no
            // further winner follows.
            postDelayed(() -> isShow = false, delay);
            show();
        }
    }

    private void show() {
        // Wraps the index; with three winners the order is 0, 1, 2, 0, 1 and so on.
        if (i >= winnerList.size()) i = 0;
        ZenithOnLineWinner onLineWinner = winnerList.get(i);
        Log.d("yl", getClass().getName() + "----------------show: " + onLineWinner);
        // Glide is called only on the main thread; otherwise the previous avatar stays while the
        // text updates.
        if (Util.isOnMainThread()) {
            Glide.with(ZenithApplication.instance)
                    .load(onLineWinner.getLogo())
                    .placeholder(ZenithGlideHelper.DEFAULT_AVATAR_DRAWABLE)
                    .error(ZenithGlideHelper.DEFAULT_AVATAR_DRAWABLE)
                    .transform(new BitmapTransformation[]{ZenithGlideHelper.CENTER_CROP_TRANSFORM.get(), ZenithGlideHelper.CIRCLE_TRANSFORM.get()})
                    .into(iv);
        }
        nameTv.setText(onLineWinner.getNickname());
        moneyTv.setText("￥" + onLineWinner.getAwards());
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1, 1.2f, 1);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1, 1.2f, 1);
        // Alpha goes 0, 1, 0 and scale 1, 1.2, 1, so each winner fades in while growing and fades
        // out while shrinking back.
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", 0, 1, 0);

        // A random value from 0 to 2999 ms is chosen as the start delay, forced to 0 for index 0.
        int startDelay = (int) (Math.random() * 3000);
        startDelay = i == 0 ? 0 : startDelay;
        objectAnimator = ObjectAnimator.ofPropertyValuesHolder(this, alphaHolder, scaleXHolder, scaleYHolder).setDuration(4000);
        objectAnimator.start();
        objectAnimator.setStartDelay(startDelay);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Stops the chain when the view is detached or past the stop time; otherwise
                // advances the index and calls show again.
                if (detachedFromWindow || !isShow) return;
                i++;
                show();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detachedFromWindow = true;
        // The flag is set before cancel because cancelling an animator also reports its end, and
        // the end handler must see the flag so it does not start the next winner.
        if (objectAnimator != null) objectAnimator.cancel();
    }
}
