/*
 * Base view for the answer page: it inflates a layout with a question text, a circular countdown
 * and three options, A, B and C, each with its own progress bar, image, number and result icon.
 * Clicks and focus changes on the options come to this view, which passes them to the abstract
 * onViewClick and onFocusChanged. showProgress runs a once-a-second countdown that redraws the
 * circle while the view is attached to a window. setProgressNum draws a single value directly.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinebaseview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.player.ZenithSoundPoolController;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.control.view.ZenithCircleProgressBar;
import com.dalsaria.zenith.library.control.view.ZenithRoundColorProgressBar;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.util.ZenithResUtil;

import java.util.concurrent.TimeUnit;

/**
 * @desc : 答题页面父类
 */

public abstract class ZenithBaseOnLineQuestionView extends ZenithBaseOnLineTrickFeedView implements View.OnClickListener, View.OnFocusChangeListener {

    protected TextView questionTv;

    protected ZenithCircleProgressBar circleTimePb;

    // View1-3
    protected XZenithRelativeLayout rlA, rlB, rlC;
    protected ZenithRoundColorProgressBar rpbA, rpbB, rpbC;
    protected XZenithImageView ivA, ivB, ivC;
    protected XZenithTextView numA, numB, numC;
    protected XZenithImageView resultAIv, resultBIv, resultCIv;
    protected ZenithRoundColorProgressBar rpbStatus;

    /**
     * The parent's single-argument constructor sets the view GONE before init builds the children,
     * so the view stays hidden until something makes it visible.
     */
    public ZenithBaseOnLineQuestionView(Context context) {
        super(context);
        init();
    }

    /**
     * Runs from the constructor before anything else, because every view field is null until the
     * layout is inflated into this view and looked up by id.
     */
    private void init() {
        inflate(context(), R.layout.zenith_view_online_question, this);
        rlA = findViewById(R.id.view_zenith_online_question_rl_a);
        rlB = findViewById(R.id.view_zenith_online_question_rl_b);
        rlC = findViewById(R.id.view_zenith_online_question_rl_c);
        rpbA = findViewById(R.id.view_zenith_online_question_rpb_a);
        rpbB = findViewById(R.id.view_zenith_online_question_rpb_b);
        rpbC = findViewById(R.id.view_zenith_online_question_rpb_c);
        ivA = findViewById(R.id.view_zenith_online_question_iv_a);
        ivB = findViewById(R.id.view_zenith_online_question_iv_b);
        ivC = findViewById(R.id.view_zenith_online_question_iv_c);
        numA = findViewById(R.id.view_zenith_online_question_num_tv_a);
        numB = findViewById(R.id.view_zenith_online_question_num_tv_b);
        numC = findViewById(R.id.view_zenith_online_question_num_tv_c);
        resultAIv = findViewById(R.id.view_zenith_online_question_result_a_iv);
        resultBIv = findViewById(R.id.view_zenith_online_question_result_b_iv);
        resultCIv = findViewById(R.id.view_zenith_online_question_result_c_iv);
        rpbStatus = findViewById(R.id.view_zenith_online_question_rpb_state);
        circleTimePb = findViewById(R.id.view_zenith_online_question_time_cpb);
        questionTv = findViewById(R.id.view_zenith_online_question_question_tv);

        // Both listener kinds point at this view, so subclasses receive every option click and
        // focus change through the abstract handlers.
        rlA.setOnFocusChangeListener(this);
        rlB.setOnFocusChangeListener(this);
        rlC.setOnFocusChangeListener(this);
        rlA.setOnClickListener(this);
        rlB.setOnClickListener(this);
        rlC.setOnClickListener(this);

        // Sets each option's neighbour for each direction. Down runs A to B to C and up runs C to
        // B to A, while the end options and every left and right target point back at the option
        // itself.
        rlA.setFocusDownView(rlB);
        rlB.setFocusDownView(rlC);
        rlC.setFocusDownView(rlC);
        rlA.setFocusUpView(rlA);
        rlB.setFocusUpView(rlA);
        rlC.setFocusUpView(rlB);
        rlA.setFocusRightView(rlA);
        rlB.setFocusRightView(rlB);
        rlC.setFocusRightView(rlC);
        rlA.setFocusLeftView(rlA);
        rlB.setFocusLeftView(rlB);
        rlC.setFocusLeftView(rlC);
        rlA.setFocusLeftView(rlA);
        rlA.setFocusRightView(rlA);
        rlB.setFocusLeftView(rlB);
        rlB.setFocusRightView(rlB);
        rlC.setFocusLeftView(rlC);
        rlC.setFocusRightView(rlC);
    }

    /**
     * The attach and detach callbacks write this flag and each countdown tick reads it, so ticks
     * that arrive while the view is off the window change nothing on screen.
     */
    private boolean attachToWindow;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachToWindow = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachToWindow = false;
    }

    /**
     * The first tick waits startTime / 1000 whole seconds, and integer division means 2500 ms
     * waits 2 s; later ticks come one per second. take keeps progressTime ticks, numbered 0 up to
     * progressTime - 1, and the map turns them into a countdown: with progressTime 10 the values
     * are 9, 8, down to 0.
     */
    public void showProgress(long startTime, final long progressTime) {
        // one tick per second, mapped to the remaining seconds
        Observable.interval(startTime / 1000, 1, TimeUnit.SECONDS)
                .take(progressTime)
                .map(aLong -> progressTime - aLong - 1)
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<Long>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                    }

                    @Override
                    public void onNextCompat(Long aLong) {
                        // The timer keeps running while the view is detached, and those ticks are
                        // ignored here.
                        if (attachToWindow) {
                            // The countdown sound plays once, on the tick that shows 3.
                            if (aLong == 3L) {
                                ZenithSoundPoolController.getInstance().playCountDownSound();
                            }
                            circleTimePb.setVisibility(VISIBLE);

                            // The maximum equals the first value emitted, progressTime - 1, so the
                            // circle starts full and reaches 0 on the last tick.
                            circleTimePb.setMax(progressTime - 1);
                            int color;
                            // Values 2, 1 and 0 use the countdown colour for both ring and text,
                            // and 3 and above use the start colour.
                            if (aLong < 3) {
                                color = R.color.online_question_count_down_text_color;
                            } else {
                                color = R.color.online_question_option_start_color;
                            }
                            circleTimePb.setCricleColor(ZenithResUtil.getColor(color));
                            circleTimePb.setCricleProgressColor(ZenithResUtil.getColor(R.color.white));
                            circleTimePb.setText(aLong + "");
                            circleTimePb.setTextColor(ZenithResUtil.getColor(color));
                            circleTimePb.setProgress(aLong);
                        }
                    }

                    @Override
                    public void onCompleteCompat() {
                        super.onCompleteCompat();
                    }
                });
    }

    /**
     * Draws one remaining-seconds value the same way a countdown tick does, but with no attach
     * check and no sound at 3, so changes to one drawing path must be copied to the other.
     */
    public void setProgressNum(Long aLong, final long progressTime) {
        circleTimePb.setVisibility(VISIBLE);

        circleTimePb.setMax(progressTime - 1);
        int color;
        if (aLong < 3) {
            color = R.color.online_question_count_down_text_color;
        } else {
            color = R.color.online_question_option_start_color;
        }
        circleTimePb.setCricleColor(ZenithResUtil.getColor(color));
        circleTimePb.setCricleProgressColor(ZenithResUtil.getColor(R.color.white));
        circleTimePb.setText(aLong + "");
        circleTimePb.setTextColor(ZenithResUtil.getColor(color));
        circleTimePb.setProgress(aLong);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        onFocusChanged(v, hasFocus);
    }

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    public abstract void onViewClick(View v);

    public abstract void onFocusChanged(View v, boolean hasFocus);
}
