/*
 * Shows one timed three-option quiz question inside a parent container and reports the user's
 * choice. request adds the view to the parent and asks the presenter for the question, and the
 * presenter answers through onRequestQuestionInfo. That callback skips a question whose
 * game-start/qid key matches the last saved key, fills in the text, and works out the show delay
 * and countdown. After the delay it saves the key and focuses option A. Focus moves fill the
 * focused option's bar, and a click sends one answer through the presenter after a random delay,
 * using the shared vm, onLineQuestionInfo and isSelected fields.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinequetsionview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import com.dalsaria.xlog.XLog;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.player.ZenithSoundPoolController;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineOption;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineQuestionInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.ui.online.ZenithOnLineManager;
import com.dalsaria.zenith.library.ui.online.view.onlinebaseview.ZenithBaseOnLineQuestionView;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.vm.ZenithOnLineQuestionVM;
import com.dalsaria.zenith.library.util.ZenithResUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ZenithOnLineQuestionView extends ZenithBaseOnLineQuestionView implements ZenithOnLineQuestionContract.IOnLineQuestionViewer {

    /**
     * 是否已经选择
     */
    private boolean isSelected = false;
    /**
     * 当前的题目信息
     */
    private ZenithOnLineQuestionInfo onLineQuestionInfo;

    /**
     * 父容器
     */
    protected ViewGroup parentView;

    /**
     * Set by the injector inside init(), so it is null until the constructor has run init().
     */
    ZenithOnLineQuestionPresenter presenter;

    public ZenithOnLineQuestionView(Context context, ViewGroup parentView) {
        super(context);
        this.parentView = parentView;

        init();
    }

    private ZenithOnLineQuestionVM vm;

    /**
     * Injection must run before presenter.bind, which uses the injected presenter. A max of 100
     * lets setCurrent(100) fill a bar and setCurrent(0) empty it in onFocusChanged and
     * onViewClick.
     */
    private void init() {
        //注入
        getViewerComponent().inject(this);

        //绑定视图
        presenter.bind(this);

        //设置进度比例
        rpbA.setMax(100);
        rpbA.setBackgroundColorRes(R.color.online_question_option_bg_color);
        rpbA.setStartColorRes(R.color.online_question_option_start_color);
        rpbA.setEndColorRes(R.color.online_question_option_end_color);

        //设置进度比例
        rpbB.setMax(100);
        rpbB.setBackgroundColorRes(R.color.online_question_option_bg_color);
        rpbB.setStartColorRes(R.color.online_question_option_start_color);
        rpbB.setEndColorRes(R.color.online_question_option_end_color);

        //设置进度比例
        rpbC.setMax(100);
        rpbC.setBackgroundColorRes(R.color.online_question_option_bg_color);
        rpbC.setStartColorRes(R.color.online_question_option_start_color);
        rpbC.setEndColorRes(R.color.online_question_option_end_color);
    }


    @Override
    public void request(@NonNull ZenithOnLineTimeLine line) {
        //请求答题信息
        parentView.addView(this);
        presenter.requestQuestionInfo(line.getQid());
    }

    @Override
    public void onRequestQuestionInfo(ZenithOnLineQuestionVM vm) {
        // A null vm is ignored and nothing is shown.
        if (vm != null) {
            //检测是否已经展示过了
            String last = vm.getModel().getLastSavedQuestionInfo();
            Long now = vm.getModel().getGameInfo().getGameStartTime();
            Integer qid = vm.getModel().getOnLineQuestionInfo().getQid();

            XLog.d("yl", getClass().getName() + "--------------------lastInfo: " + last + "\ncurrent: " + now + "_" + qid);

            // Both parts of the key are needed, so without them the question is not shown at all.
            if (now == null || qid == null) {
                XLog.d("yl", getClass().getName() + "--------------now or qid is null");
                return;
            }

            // The key joins game start time and qid, e.g. 1000 and 7 give "1000_7". If it equals
            // the last saved key, the question was already shown and this callback does nothing.
            if (last == null || !last.equals(generateQuestionInfo(now, qid))) {
                //-----防止重复显示
                this.vm = vm;
                onLineQuestionInfo = vm.getModel().getOnLineQuestionInfo();
                //设置问题title
                questionTv.setText(onLineQuestionInfo.getQuestion());
                //设置选项答案
                List<ZenithOnLineOption> options = onLineQuestionInfo.getOptionList();
                // Only the first three options get a label and later ones are dropped. With fewer
                // than three, the unused labels keep whatever text they had.
                for (int i = 0; i < options.size(); i++) {
                    ZenithOnLineOption option = options.get(i);
                    switch (i) {
                        case 0:
                            rpbA.setText("A: " + option.getOptionDescription());
                            break;
                        case 1:
                            rpbB.setText("B: " + option.getOptionDescription());
                            break;
                        case 2:
                            rpbC.setText("C: " + option.getOptionDescription());
                            break;
                        default:
                            break;
                    }
                }

                Long systemTime = vm.getModel().getNowTime();
                //延迟显示答题界面的时长	 题目开始节点-系统当前时间+本地当前播放的时间
                Long startTime = vm.getModel().getOnLineQuestionInfo().getTimeStart();
                Long endTime = vm.getModel().getOnLineQuestionInfo().getTimeEnd();

                if (systemTime != null && startTime != null && endTime != null) {

                    // All values are in milliseconds. E.g. startTime 60000, systemTime 50000 and
                    // video start 2000 give 60000-50000+2000 = 12000 ms. A negative result is
                    // raised to 0, so the question shows at once.
                    long delay = startTime - systemTime + ZenithOnLineManager.getInstance().getVideoStartTime();

                    if (delay < 0) {
                        delay = 0;
                    }

                    //倒计时时长
                    long cd = endTime - startTime;

                    //设置展示的时长
                    setShowDelayDuration(delay, cd);

                    //延迟之后上报问题展示
                    postDelayed(() -> {
                        //保存记录本地记录已经显示-----防止重复显示
                        presenter.requestShowedQuestionSave(generateQuestionInfo(now, qid));
                        //获取焦点
                        rlA.requestFocus();
                    }, delay);

                    // showProgress counts in seconds, e.g. 10000 ms becomes 10 ticks, while
                    // setShowDelayDuration above received milliseconds.
                    cd = cd / 1000;
                    ZenithUserStatus status = ZenithUserStatus.convert(vm.getModel().getUserGameStatus().getUserStatus());
                    // Only a user who may still answer sees the countdown ring, and any other
                    // status shows none.
                    switch (status) {
                        case CAN_ANSWER:
                            showProgress(delay, cd);
                            break;
                    }
                } else {
                    // Without a server time, a start time or an end time, the timing cannot be
                    // worked out, so the question is not shown.
                    showToast("网络状态不太好");
                    XLog.d("yl", getClass().getName() + "--------------qid: " + qid
                            + "\nstart: " + startTime
                            + "\nnow: " + systemTime
                            + "\nend: " + endTime + "\ne+vs: " + endTime + ZenithOnLineManager.getInstance().getVideoStartTime());
                }
            }
        }
    }

    /**
     * @param delay    延迟时长
     * @param duration 时长
     */
    @Override
    public void showProgress(long delay, long duration) {
        // The first tick waits delay/1000 whole seconds, dropping any fraction (12500 ms gives 12
        // s), then ticks every second. take stops after duration ticks, and map turns tick index
        // 0..duration-1 into the count left. E.g. duration 10 emits 9, 8, ... 0.
        Observable.interval(delay / 1000, 1, TimeUnit.SECONDS)
                .take(duration)
                .map(aLong -> duration - aLong - 1
                )
                .compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<Long>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {

                    }

                    @Override
                    public void onNextCompat(Long number) {
                        // The countdown sound plays once, when 3 seconds are left.
                        if (number == 3) {
                            //播放倒计时音乐
                            ZenithSoundPoolController.getInstance().playCountDownSound();
                        }
                        circleTimePb.setVisibility(VISIBLE);
                        // The max equals the first emitted value, duration-1, so the ring starts
                        // full and is empty at 0.
                        circleTimePb.setMax(duration - 1);

                        // The last values 2, 1 and 0 switch ring and text to the countdown color.
                        int colorResId = number < 3 ? R.color.online_question_count_down_text_color : R.color.online_question_option_start_color;
                        circleTimePb.setCricleColor(ZenithResUtil.getColor(colorResId));
                        circleTimePb.setCricleProgressColor(ZenithResUtil.getColor(R.color.white));
                        circleTimePb.setText(number + "");
                        circleTimePb.setTextColor(ZenithResUtil.getColor(colorResId));
                        circleTimePb.setProgress(number);
                    }

                    @Override
                    public void onCompleteCompat() {
                        super.onCompleteCompat();
                    }
                });
    }

    @Override
    public void onRequestDoAnswer(String response) {
        //Toast
        showToast(response);
    }

    @Override
    public void onFocusChanged(View v, boolean hasFocus) {
        // The focused option's bar is filled and its text highlighted while the other two are
        // emptied. Losing focus (hasFocus false) changes nothing.
        if (v == rlA && hasFocus) {
            rpbA.setCurrent(100);
            rpbB.setCurrent(0);
            rpbC.setCurrent(0);

            rpbA.setTextColor(ZenithResUtil.getColor(R.color.online_question_option_focus_color));
            rpbB.setTextColor(ZenithResUtil.getColor(R.color.online_question_option_unfocus_color));
            rpbC.setTextColor(ZenithResUtil.getColor(R.color.online_question_option_unfocus_color));

        } else if (v == rlB && hasFocus) {

            rpbA.setCurrent(0);
            rpbB.setCurrent(100);
            rpbC.setCurrent(0);

            rpbA.setTextColor(ZenithResUtil.getColor(R.color.online_question_option_unfocus_color));
            rpbB.setTextColor(ZenithResUtil.getColor(R.color.online_question_option_focus_color));
            rpbC.setTextColor(ZenithResUtil.getColor(R.color.online_question_option_unfocus_color));
        } else if (v == rlC && hasFocus) {
            rpbA.setCurrent(0);
            rpbB.setCurrent(0);
            rpbC.setCurrent(100);
            rpbA.setTextColor(ZenithResUtil.getColor(R.color.online_question_option_unfocus_color));
            rpbB.setTextColor(ZenithResUtil.getColor(R.color.online_question_option_unfocus_color));
            rpbC.setTextColor(ZenithResUtil.getColor(R.color.online_question_option_focus_color));
        }
    }


    @Override
    public void onViewClick(View v) {
        // Clicks before the question info has arrived are ignored.
        if (onLineQuestionInfo != null && vm != null) {
            ZenithUserStatus status = ZenithUserStatus.convert(vm.getModel().getUserGameStatus().getUserStatus());
            // The toast shows on any click without the answer status. The branches below also
            // require CAN_ANSWER, so no option is marked.
            if (status != ZenithUserStatus.CAN_ANSWER) {
                showToast("没有回答机会了噢~");
            }

            // isSelected lets only the first answer count, and once set, later clicks on any
            // option do nothing.
            if (v == rlA && !isSelected && status == ZenithUserStatus.CAN_ANSWER) {
                isSelected = true;
                ivA.setVisibility(VISIBLE);
                rpbA.setCurrent(100);
                rpbA.setTextColor(ZenithResUtil.getColor(R.color.online_question_option_focus_color));

                doAnswer(onLineQuestionInfo.getQid(), "A");

            } else if (v == rlB && !isSelected && status == ZenithUserStatus.CAN_ANSWER) {
                isSelected = true;
                ivB.setVisibility(VISIBLE);
                rpbB.setCurrent(100);
                rpbB.setTextColor(ZenithResUtil.getColor(R.color.online_question_option_focus_color));

                doAnswer(onLineQuestionInfo.getQid(), "B");

            } else if (v == rlC && !isSelected && status == ZenithUserStatus.CAN_ANSWER) {
                isSelected = true;
                ivC.setVisibility(VISIBLE);
                rpbC.setCurrent(100);
                rpbC.setTextColor(ZenithResUtil.getColor(R.color.online_question_option_focus_color));

                doAnswer(onLineQuestionInfo.getQid(), "C");
            }
        }
    }

    private void doAnswer(int qid, String option) {
        // Math.random is in [0,1), so the report waits from 0 up to just under 3000 ms.
        int delay = (int) (Math.random() * 3000);
        //上报答案
        postDelayed(() -> {
            presenter.requestQuestionDoAnswer(qid, option);
        }, delay);
    }

    /**
     * 生成问题单元信息
     *
     * @param now 现在的时间
     * @param qid 当前的id
     * @return key
     */
    private String generateQuestionInfo(Long now, Integer qid) {
        // Must build the same string in onRequestQuestionInfo's check and in the save, or a shown
        // question would not be recognised.
        return now + "_" + qid;
    }


}
