/*
 * Serializable holder for the newbie-experience data: two text values, a list of question view
 * models, a list of raw questions and a running score that grows by a random amount each time
 * answerARightQuestion is called.
 */
package com.dalsaria.zenith.library.ui.newbieexperience.vm;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithNewbieQuestion;

import java.io.Serializable;
import java.util.List;
import java.util.Random;

/**
 * 用于存放新手体验需要用到的数据
 */

public class ZenithNewbieVM implements Serializable {

    private String text1;
    private String text2;

    /**
     * This list and the raw question list are set separately, and this class does not keep them in
     * step.
     */
    private List<ZenithNewbieQuestionVM> zenithNewbieQuestionVMS;

    private List<ZenithNewbieQuestion> zenithNewbieQuestionS;

    private int userScore;

    public String getText1() {return text1;}

    public void setText1(String text1) {this.text1 = text1;}

    public String getText2() {return text2;}

    public void setText2(String text2) {this.text2 = text2;}

    public List<ZenithNewbieQuestionVM> getZenithNewbieQuestionVMS() {return zenithNewbieQuestionVMS;}

    public void setZenithNewbieQuestionVMS(List<ZenithNewbieQuestionVM> zenithNewbieQuestionVMS) {this.zenithNewbieQuestionVMS = zenithNewbieQuestionVMS;}

    public List<ZenithNewbieQuestion> getZenithNewbieQuestionS() {return zenithNewbieQuestionS;}

    public void setZenithNewbieQuestionS(List<ZenithNewbieQuestion> zenithNewbieQuestionS) {this.zenithNewbieQuestionS = zenithNewbieQuestionS;}

    public int getUserScore() {
        return userScore;
    }

    public void answerARightQuestion() {
        // Adds a value from 0 to 19 inclusive, so a correct answer can add nothing; a fresh Random
        // is created on every call.
        this.userScore += new Random().nextInt(20);
    }
}
