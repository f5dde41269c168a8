/*
 * Shows a finished newbie question with the correct option, the user's wrong pick if any, and a
 * right, wrong or out status bar. The caller creates it with the parent it will join, calls
 * setZenithNewbieQuestionVM to load the model, then calls show or showAutoDismiss to attach it.
 * Loading the model checks for at least three options, marks them through selectedIndex, which
 * ends in showTitleView for the status bar, and finally fills the question text through the
 * inherited setQuestion. Whenever a model is set and the selected key does not match the right
 * answer, the registered listener hears onUserOut.
 */
package com.dalsaria.zenith.library.ui.newbieexperience.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.configuration.app.ZenithAppSessionConfiguration;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithNewbieQuestion;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithNewbieQuestionOption;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;
import com.dalsaria.zenith.library.ui.newbieexperience.vm.ZenithNewbieQuestionVM;
import com.dalsaria.zenith.library.util.ZenithResUtil;

import java.util.List;

/**
 * 该类描述: 新手体验 - 答案
 *
 */

public class ZenithNewbieAnswerView extends ZenithNewbieCommonView {

    /**
     * Container the view adds itself to; the constructor only stores it, so the view is not shown
     * until show or showAutoDismiss runs.
     */
    private final ViewGroup viewParent;
    /**
     * Set by setZenithNewbieQuestionVM before any marking; showTitleView reads it and draws no
     * status while it is null.
     */
    private ZenithNewbieQuestionVM zenithNewbieQuestionVM;
    private OnZenithNewbieAnswerViewListener onZenithNewbieAnswerViewListener;
    public ZenithNewbieAnswerView(Context context, ViewGroup viewParent) {
        super(context);
        this.viewParent = viewParent;
        init();
    }

    /**
     * Options are made non-focusable and their bars get a translucent background, because this
     * view only displays a result.
     */
    public void init() {
        setItemFocusable(false);
        rpbA.setBackgroundColorRes(R.color.translucent);
        rpbB.setBackgroundColorRes(R.color.translucent);
        rpbC.setBackgroundColorRes(R.color.translucent);
    }

    public void show() {
        viewParent.addView(this);
    }

    public void showAutoDismiss() {
        viewParent.addView(this);
        // Adds the view the same way as show, then passes 0 and 2 * 1000 to the inherited
        // setShowDelayDuration.
        setShowDelayDuration(0, 2 * 1000);
    }

    public void setOnZenithNewbieAnswerViewListener(OnZenithNewbieAnswerViewListener onZenithNewbieAnswerViewListener) {
        this.onZenithNewbieAnswerViewListener = onZenithNewbieAnswerViewListener;
    }

    @Override
    public void request(@NonNull ZenithOnLineTimeLine zenithOnLineTimeLine) {

    }

    /**
     * The focus and click callbacks are empty, so the options do nothing in this view.
     */
    @Override
    public void onFocusChanged(View v, boolean hasFocus) {

    }

    @Override
    public void onViewClick(View v) {

    }

    /**
     * 选择了
     *
     * @param index
     */
    public void selectedIndex(int index, String selectedOptionKey) {
        //重置状态
        rpbA.setTextColor(ZenithResUtil.getColor(R.color.online_answer_option_text_color));
        // Every option's text color and outline are reset first, so marks from an earlier call do
        // not carry over.
        ZenithResUtil.setDrawable(rlA, ZenithResUtil.getDrawable(R.drawable.shape_online_question_answer_empty_bg));
        rpbB.setTextColor(ZenithResUtil.getColor(R.color.online_answer_option_text_color));
        ZenithResUtil.setDrawable(rlB, ZenithResUtil.getDrawable(R.drawable.shape_online_question_answer_empty_bg));
        rpbC.setTextColor(ZenithResUtil.getColor(R.color.online_answer_option_text_color));
        ZenithResUtil.setDrawable(rlC, ZenithResUtil.getDrawable(R.drawable.shape_online_question_answer_empty_bg));
        // index is the correct option, since setZenithNewbieQuestionVM passes getAnswerIndex. Its
        // bar is filled to 100 in the option color and it gets the right icon and outline, while
        // the other bars are emptied. Values outside 0 to 2 leave every option in its reset state.
        switch (index) {
            case 0:
                rpbA.setStartColorRes(R.color.online_answer_option_bg_color);
                rpbA.setCurrent(100);
                rpbB.setCurrent(0);
                rpbC.setCurrent(0);
                resultAIv.setVisibility(VISIBLE);
                resultAIv.setImageResource(R.drawable.icon_answer_right);

                rpbA.setEndColorRes(R.color.online_answer_option_bg_color);

                ZenithResUtil.setDrawable(rlA,
                        ZenithResUtil.getDrawable(R.drawable.shape_online_question_answer_bg));
                break;
            case 1:
                rpbB.setCurrent(100);
                rpbA.setCurrent(0);
                rpbC.setCurrent(0);
                resultBIv.setVisibility(VISIBLE);
                resultBIv.setImageResource(R.drawable.icon_answer_right);

                rpbB.setStartColorRes(R.color.online_answer_option_bg_color);
                rpbB.setEndColorRes(R.color.online_answer_option_bg_color);

                ZenithResUtil.setDrawable(rlB,
                        ZenithResUtil.getDrawable(R.drawable.shape_online_question_answer_bg));
                break;
            case 2:
                rpbC.setCurrent(100);
                rpbB.setCurrent(0);
                rpbA.setCurrent(0);
                resultCIv.setVisibility(VISIBLE);
                resultCIv.setImageResource(R.drawable.icon_answer_right);

                rpbC.setStartColorRes(R.color.online_answer_option_bg_color);
                rpbC.setEndColorRes(R.color.online_answer_option_bg_color);

                ZenithResUtil.setDrawable(rlC,
                        ZenithResUtil.getDrawable(R.drawable.shape_online_question_answer_bg));
                break;
            default:
                //什么也不做
                break;
        }
        // The user's pick is marked wrong only when it differs from the correct index. For
        // example, index 1 with key "A" shows B as right and A as wrong, while index 1 with key
        // "B" shows only B as right. A null key, meaning no pick, and any key other than A, B or C
        // add no wrong mark.
        if (selectedOptionKey != null) {
            switch (selectedOptionKey) {
                case "A":
                    if (index != 0) {
                        resultAIv.setVisibility(VISIBLE);
                        resultAIv.setImageResource(R.drawable.icon_answer_wrong);
                        rpbA.setStartColorRes(R.color.online_answer_option_bg_wrong_color);
                        rpbA.setEndColorRes(R.color.online_answer_option_bg_wrong_color);

                        ZenithResUtil.setDrawable(rlA,
                                ZenithResUtil.getDrawable(R.drawable.shape_online_question_answer_wrong_bg));
                    }
                    break;
                case "B":
                    if (index != 1) {
                        resultBIv.setVisibility(VISIBLE);
                        resultBIv.setImageResource(R.drawable.icon_answer_wrong);
                        rpbB.setStartColorRes(R.color.online_answer_option_bg_wrong_color);
                        rpbB.setEndColorRes(R.color.online_answer_option_bg_wrong_color);

                        ZenithResUtil.setDrawable(rlB,
                                ZenithResUtil.getDrawable(R.drawable.shape_online_question_answer_wrong_bg));
                    }
                    break;
                case "C":
                    if (index != 2) {
                        resultCIv.setVisibility(VISIBLE);
                        resultCIv.setImageResource(R.drawable.icon_answer_wrong);
                        rpbC.setStartColorRes(R.color.online_answer_option_bg_wrong_color);
                        rpbC.setEndColorRes(R.color.online_answer_option_bg_wrong_color);

                        ZenithResUtil.setDrawable(rlC,
                                ZenithResUtil.getDrawable(R.drawable.shape_online_question_answer_wrong_bg));
                    }
                    break;
            }
        }

        // The status bar is decided apart from the option marks, by comparing the selected key
        // with the model's right answer rather than with index.
        showTitleView();
    }

    private void showTitleView() {
        Log.d("ZenithNewbieAnswerView", "zenithNewbieQuestionVM:" + zenithNewbieQuestionVM + this);
        // With no model set nothing is drawn; otherwise exactly one of the right, wrong or out
        // states is drawn.
        if (zenithNewbieQuestionVM != null) {
            String selectKey = zenithNewbieQuestionVM.getSelectedOptionKey();
            if (selectKey != null && selectKey.equals(zenithNewbieQuestionVM.getModel().getRightAnswer())) {
                setAnswerCorrect();
            } else {
                // The wrong and unanswered branches both call onUserOut before drawing and differ
                // only in the status text. Both fill the bar to 100 of 100 over the count-down
                // color with a transparent gradient.
                if (selectKey != null) {
                    if (onZenithNewbieAnswerViewListener != null) {
                        onZenithNewbieAnswerViewListener.onUserOut();
                    }
                    rpbStatus.setVisibility(VISIBLE);
                    rpbStatus.setMax(100);
                    rpbStatus.setBackgroundColorRes(R.color.online_question_count_down_text_color);
                    rpbStatus.setStartColorRes(R.color.transparent);
                    rpbStatus.setEndColorRes(R.color.transparent);
                    rpbStatus.setCurrent(100);
                    rpbStatus.setText(ZenithResUtil.getString(R.string.wrong));
                } else {
                    if (onZenithNewbieAnswerViewListener != null) {
                        onZenithNewbieAnswerViewListener.onUserOut();
                    }
                    rpbStatus.setMax(100);
                    rpbStatus.setBackgroundColorRes(R.color.online_question_count_down_text_color);
                    rpbStatus.setStartColorRes(R.color.transparent);
                    rpbStatus.setEndColorRes(R.color.transparent);
                    rpbStatus.setCurrent(100);
                    rpbStatus.setText(ZenithResUtil.getString(R.string.out));

                    rpbStatus.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * The reverse of the wrong and out styling: a transparent background with the option-color
     * gradient filled to 100 and the right text. showTitleView calls it when the selected key
     * equals the right answer.
     */
    public void setAnswerCorrect() {
        rpbStatus.setVisibility(View.VISIBLE);
        rpbStatus.setMax(100);
        rpbStatus.setBackgroundColorRes(R.color.transparent);
        rpbStatus.setStartColorRes(R.color.online_answer_option_bg_color);
        rpbStatus.setEndColorRes(R.color.online_answer_option_bg_color);
        rpbStatus.setText(ZenithResUtil.getString(R.string.right));
        rpbStatus.setCurrent(100);
    }

    /**
     * Returns the model's options only when a model is set and it has at least three of them. A
     * null or shorter list shows a toast and yields null, so the caller skips both the marking and
     * the texts; options past the third are not used by the caller.
     */
    @Nullable
    private List<ZenithNewbieQuestionOption> newbieQuestionOptions() {
        List<ZenithNewbieQuestionOption> newbieQuestionOptions = null;
        if (zenithNewbieQuestionVM == null) {
            return newbieQuestionOptions;
        }

        // The model is cast to ZenithNewbieQuestion to reach its option list, so a model of any
        // other type throws ClassCastException here.
        newbieQuestionOptions = ((ZenithNewbieQuestion) zenithNewbieQuestionVM.getModel()).getNewbieQuestionOptions();

        if (newbieQuestionOptions == null || newbieQuestionOptions.size() < 3) {
            showToast("数据不匹配");
            return null;
        }

        return newbieQuestionOptions;
    }

    /**
     * The field must be assigned before selectedIndex runs, because showTitleView reads it at the
     * end of marking.
     */
    public void setZenithNewbieQuestionVM(ZenithNewbieQuestionVM zenithNewbieQuestionVM) {
        this.zenithNewbieQuestionVM = zenithNewbieQuestionVM;

        Log.d("ZenithNewbieAnswerView", "zenithNewbieQuestionVM:" + zenithNewbieQuestionVM + this);

        List<ZenithNewbieQuestionOption> newbieQuestionOptions = newbieQuestionOptions();
        if (newbieQuestionOptions != null) {
            // Marking runs before the texts are set. Both are skipped when the option check fails,
            // and then only the stored model changes.
            selectedIndex(zenithNewbieQuestionVM.getAnswerIndex(), zenithNewbieQuestionVM.getSelectedOptionKey());

            // The title is numbered from one in the session locale, so index 0 and title "Q" give
            // "1、Q". Each option reads as key, space, value, for example "A text".
            setQuestion(String.format(ZenithAppSessionConfiguration.LOCALE_LAZY.get(),
                    "%d、%s", zenithNewbieQuestionVM.getIndex() + 1, zenithNewbieQuestionVM.getModel().getTitle()),
                    newbieQuestionOptions.get(0).getKey()+" " + newbieQuestionOptions.get(0).getValue(),
                    newbieQuestionOptions.get(1).getKey()+" " + newbieQuestionOptions.get(1).getValue(),
                    newbieQuestionOptions.get(2).getKey()+" " + newbieQuestionOptions.get(2).getValue()
            );
        }
    }

    /**
     * Called from showTitleView when the user picked a wrong option or none at all.
     */
    public interface OnZenithNewbieAnswerViewListener {
        void onUserOut();
    }

}
