/*
 * Base view for newbie question screens, working on the option bars, option rows and question text
 * inherited from ZenithBaseOnLineQuestionView. The constructor makes the view visible and sets
 * each option bar's maximum to 100, so setCurrent(100) fills a bar and setCurrent(0) empties it,
 * both here and in subclasses. The timeline, focus and click callbacks are empty; subclasses add
 * their behavior on top of setQuestion and setMoveToIndex.
 */
package com.dalsaria.zenith.library.ui.newbieexperience.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;
import com.dalsaria.zenith.library.ui.online.view.onlinebaseview.ZenithBaseOnLineQuestionView;
import com.dalsaria.zenith.library.util.ZenithResUtil;

/**
 * 该类描述: 新手体验公共类
 *
 */

public class ZenithNewbieCommonView extends ZenithBaseOnLineQuestionView {
    private boolean isSelected;

    public ZenithNewbieCommonView(Context context) {
        super(context);
        setVisibility(VISIBLE);

        rpbA.setMax(100);
        rpbB.setMax(100);
        rpbC.setMax(100);
    }

    @Override
    public void request(@NonNull ZenithOnLineTimeLine zenithOnLineTimeLine) {

    }

    @Override
    public void onFocusChanged(View v, boolean hasFocus) {

    }

    @Override
    public void onViewClick(View v) {
    }

    /**
     * Applies one focusable flag to all three option rows; the answer view passes false.
     */
    public void setItemFocusable(boolean focusable) {
        rlA.setFocusable(focusable);
        rlB.setFocusable(focusable);
        rlC.setFocusable(focusable);
    }

    /**
     * 设置将要移动的位置 0-A 1-B 2-C
     *
     * @param moveToIndex
     */
    public void setMoveToIndex(int moveToIndex) {
        // Highlights one option by filling its bar and giving its text the focus color, while the
        // other two bars are emptied and given the unfocus color. Any index other than 0, 1 or 2
        // leaves the bars and colors unchanged.
        switch (moveToIndex) {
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
        }
    }

    /**
     * @param question 题目
     * @param a        options
     * @param b        options
     * @param c        options
     */
    public void setQuestion(String question, String a, String b, String c) {
        // Texts are set exactly as given; the answer view prefixes each option with its key before
        // calling this.
        questionTv.setText(question);
        rpbA.setText(a);
        rpbB.setText(b);
        rpbC.setText(c);
    }

}
