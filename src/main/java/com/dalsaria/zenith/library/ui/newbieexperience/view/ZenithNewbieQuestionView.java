/*
 * Shows one three-option quiz question (rows A, B and C) inside a parent container and records the
 * first option the user picks. setZenithNewbieQuestionVM binds the view model, checks that it has
 * at least three options, fills in the title and option texts and focuses the first row. Focus
 * changes move the highlight through setMoveToIndex. A click goes through onViewClick, which
 * checks the options again, locks in the answer via selectedAnswer and writes the chosen option's
 * key into the view model. The view model must be bound first; until then, clicks record nothing.
 */
package com.dalsaria.zenith.library.ui.newbieexperience.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
 * 展示问题的View
 */

public class ZenithNewbieQuestionView extends ZenithNewbieCommonView {

    /**
     * Container that every show variant adds this view to.
     */
    private final ViewGroup   viewParent;
    /**
     * When true, a click only shows a "no change" toast and records nothing; the click handler
     * checks this before anything else.
     */
    private       boolean     hasOut;
    /**
     * One-way latch: the first selection sets it, and nothing in this class clears it, so later
     * clicks and selectedAnswer calls have no effect.
     */
    private       boolean     isSelected;
    private       ZenithNewbieQuestionVM zenithNewbieQuestionVM;

    /**
     * Each option bar gets a maximum of 100, so selectedIndex's setCurrent(100) fills a bar
     * completely and setCurrent(0) empties it.
     */
    public ZenithNewbieQuestionView(Context context, ViewGroup viewParent) {
        super(context);
        this.viewParent = viewParent;
        rpbA.setMax(100L);
        rpbA.setBackgroundColorRes(R.color.online_question_option_bg_color);
        rpbA.setStartColorRes(R.color.online_question_option_start_color);
        rpbA.setEndColorRes(R.color.online_question_option_end_color);

        rpbB.setMax(100L);
        rpbB.setBackgroundColorRes(R.color.online_question_option_bg_color);
        rpbB.setStartColorRes(R.color.online_question_option_start_color);
        rpbB.setEndColorRes(R.color.online_question_option_end_color);

        rpbC.setMax(100L);
        rpbC.setBackgroundColorRes(R.color.online_question_option_bg_color);
        rpbC.setStartColorRes(R.color.online_question_option_start_color);
        rpbC.setEndColorRes(R.color.online_question_option_end_color);
    }

    @Override
    public void request(@NonNull ZenithOnLineTimeLine zenithOnLineTimeLine) {

    }

    /**
     * addView fails with IllegalStateException if this view already has a parent, so call one show
     * variant only once per attachment.
     */
    public void show() {
        viewParent.addView(this);
    }

    public void showWithTitle() {
        viewParent.addView(this);
    }

    /**
     * The view is attached first, and only then are the base-class timing and progress calls made
     * on it.
     */
    public void showAutoDismiss() {
        viewParent.addView(this);
        setShowDelayDuration(0, 10000);
        showProgress(0, 11);
    }

    public void setHasOut(boolean hasOut) {

    }

    /**
     * Only gaining focus moves the highlight (row A to 0, B to 1, C to 2); losing focus is
     * ignored.
     */
    @Override
    public void onFocusChanged(View v, boolean hasFocus) {
        if (v == rlA && hasFocus) {
            setMoveToIndex(0);
        } else if (v == rlB && hasFocus) {
            setMoveToIndex(1);
        } else if (v == rlC && hasFocus) {
            setMoveToIndex(2);
        }
    }

    @Override
    public void onViewClick(View v) {
        if (hasOut) {
            showToast(ZenithResUtil.getString(R.string.no_change_to_answer));
        } else {
            // Returns null, possibly after a toast, when no view model is bound or it has fewer
            // than three options; the null return guards the get(0..2) calls below.
            List<ZenithNewbieQuestionOption> newbieQuestionOptions = newbieQuestionOptions();
            if (newbieQuestionOptions == null) { return; }
            if (!isSelected) {
                if (v == rlA) {
                    // The option at the same index as the clicked row supplies the key, so row
                    // order must match the order of the model's option list.
                    selectedAnswer(0);
                    zenithNewbieQuestionVM.setSelectedOptionKey(newbieQuestionOptions.get(0).getKey());
                } else if (v == rlB) {
                    selectedAnswer(1);
                    zenithNewbieQuestionVM.setSelectedOptionKey(newbieQuestionOptions.get(1).getKey());
                } else if (v == rlC) {
                    selectedAnswer(2);
                    zenithNewbieQuestionVM.setSelectedOptionKey(newbieQuestionOptions.get(2).getKey());
                }
            }
        }
    }

    /**
     * Public entry point as well as the click path; the latch is set before the index check, so an
     * index outside 0 to 2 still locks the question but shows no icon.
     */
    public void selectedAnswer(int index) {
        if (!isSelected) {
            isSelected = true;
            setMoveToIndex(index);
            switch (index) {
                case 0:
                    ivA.setVisibility(VISIBLE);
                    break;
                case 1:
                    ivB.setVisibility(VISIBLE);
                    break;
                case 2:
                    ivC.setVisibility(VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    @Nullable
    private List<ZenithNewbieQuestionOption> newbieQuestionOptions() {
        List<ZenithNewbieQuestionOption> newbieQuestionOptions;
        if (zenithNewbieQuestionVM == null) {
            return null;
        } else {
            newbieQuestionOptions = zenithNewbieQuestionVM.getModel().getNewbieQuestionOptions();
            // Fewer than three options counts as a data mismatch because the view always reads
            // indices 0, 1 and 2; extra options beyond the third are accepted and ignored.
            if (newbieQuestionOptions == null || newbieQuestionOptions.size() < 3) {
                showToast("数据不匹配");
                return null;
            }
            return newbieQuestionOptions;
        }
    }

    /**
     * 高亮指定下标的选项，其余选项置为未选中样式。
     *
     * @param index 0 1 2
     */
    public void selectedIndex(int index) {
        // Any index other than 0, 1 or 2 leaves all bars and text colours unchanged.
        switch (index) {
            case 0:
                rpbA.setCurrent(100);
                rpbB.setCurrent(0);
                rpbC.setCurrent(0);
                rpbA.setTextColor(ZenithResUtil.getColor(R.color.online_question_option_focus_color));
                rpbB.setTextColor(ZenithResUtil.getColor(R.color.online_question_option_unfocus_color));
                rpbC.setTextColor(ZenithResUtil.getColor(R.color.online_question_option_unfocus_color));
                break;
            case 1:
                rpbA.setCurrent(0);
                rpbB.setCurrent(100);
                rpbC.setCurrent(0);
                rpbA.setTextColor(ZenithResUtil.getColor(R.color.online_question_option_unfocus_color));
                rpbB.setTextColor(ZenithResUtil.getColor(R.color.online_question_option_focus_color));
                rpbC.setTextColor(ZenithResUtil.getColor(R.color.online_question_option_unfocus_color));
                break;
            case 2:
                rpbA.setCurrent(0);
                rpbB.setCurrent(0);
                rpbC.setCurrent(100);
                rpbA.setTextColor(ZenithResUtil.getColor(R.color.online_question_option_unfocus_color));
                rpbB.setTextColor(ZenithResUtil.getColor(R.color.online_question_option_unfocus_color));
                rpbC.setTextColor(ZenithResUtil.getColor(R.color.online_question_option_focus_color));
                break;
            default:
                break;
        }
    }

    public void setZenithNewbieQuestionVM(@NonNull ZenithNewbieQuestionVM zenithNewbieQuestionVM) {
        // The field must be assigned before the helper call, since newbieQuestionOptions reads it;
        // with invalid options the model stays bound but nothing is shown, and each later click
        // toasts again.
        this.zenithNewbieQuestionVM = zenithNewbieQuestionVM;
        List<ZenithNewbieQuestionOption> newbieQuestionOptions = newbieQuestionOptions();
        if (newbieQuestionOptions != null) {
            setMoveToIndex(0);
            rlA.requestFocus();
            postDelayed(() -> rlA.requestFocus(), 200);
            // The title is prefixed with the one-based question number, e.g. index 0 gives "1、"
            // plus the title; the title is passed as a format argument, so a % in it is kept as
            // text.
            setQuestion(
                    String.format(ZenithAppSessionConfiguration.LOCALE_LAZY.get(),
                            "%d、%s", zenithNewbieQuestionVM.getIndex() + 1,
                            zenithNewbieQuestionVM.getModel().getTitle()),
                    newbieQuestionOptions.get(0).getKey() + " " + newbieQuestionOptions.get(0).getValue(),
                    newbieQuestionOptions.get(1).getKey() + " " + newbieQuestionOptions.get(1).getValue(),
                    newbieQuestionOptions.get(2).getKey() + " " + newbieQuestionOptions.get(2).getValue());
        }
    }

}
