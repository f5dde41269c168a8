/*
 * Wraps one quiz question model and holds the per-question state: the key the user picked, the
 * question's position, two display flags and a cached index of the correct option. getAnswerIndex
 * finds that index by matching the model's right answer against the option keys, and isUserRight
 * compares the picked key with the same right answer.
 */
package com.dalsaria.zenith.library.ui.newbieexperience.vm;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.bll.vm.ZenithVM;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithNewbieQuestion;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithNewbieQuestionOption;

import java.util.List;

/**
 * 控制答题的ViewModel
 */

public class ZenithNewbieQuestionVM extends ZenithVM<ZenithNewbieQuestion> {

    /**
     * 用户答题结果
     */
    private String selectedOptionKey;

    /**
     * 该题目的index
     */
    private int index;

    private boolean showedQuestion;

    private boolean showedAnswer;

    // 以0开始计算
    private Integer answerIndex;

    public ZenithNewbieQuestionVM(@NonNull ZenithNewbieQuestion model) {
        super(model);
    }

    public String getSelectedOptionKey() {return selectedOptionKey;}

    public void setSelectedOptionKey(String selectedOptionKey) {this.selectedOptionKey = selectedOptionKey;}

    public int getIndex() {return index;}

    public void setIndex(int index) {this.index = index;}

    public boolean isShowedQuestion() {return showedQuestion;}

    public void setShowedQuestion(boolean showedQuestion) {this.showedQuestion = showedQuestion;}

    public boolean isShowedAnswer() {return showedAnswer;}

    public void setShowedAnswer(boolean showedAnswer) {this.showedAnswer = showedAnswer;}

    /**
     * Computed lazily and cached: with right answer "B" and options keyed A, B, C, the first call
     * stores and returns 1. A value set through setAnswerIndex is returned as is, without a
     * search. If the right answer is null or matches no key, the result is null and the search
     * runs again on the next call.
     */
    public Integer getAnswerIndex() {
        String rightAnswer = getModel().getRightAnswer();
        if (answerIndex == null && rightAnswer != null) {
            List<ZenithNewbieQuestionOption> newbieQuestionOptions = getModel().getNewbieQuestionOptions();
            if (newbieQuestionOptions == null) { return answerIndex; }
            for (int i = 0; i < newbieQuestionOptions.size(); i++) {
                if (rightAnswer.equals(newbieQuestionOptions.get(i).getKey())) {
                    this.answerIndex = i;
                    break;
                }
            }
            return answerIndex;
        } else {
            return answerIndex;
        }
    }

    public void setAnswerIndex(Integer answerIndex) {this.answerIndex = answerIndex;}

    public boolean isUserRight() {
        // No selection counts as wrong; otherwise the picked key must equal the right answer
        // exactly, compared as strings.
        return selectedOptionKey != null && selectedOptionKey.equals(getModel().getRightAnswer());
    }
}
