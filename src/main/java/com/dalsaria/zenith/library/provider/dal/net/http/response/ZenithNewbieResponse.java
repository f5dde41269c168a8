/*
 * Adds two text strings, a question count and a list of questions to the base response, read from
 * the JSON keys "text1", "text2", "num" and "items".
 */
package com.dalsaria.zenith.library.provider.dal.net.http.response;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithNewbieQuestion;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZenithNewbieResponse extends ZenithBaseHttpResponse {

    @SerializedName("text1")
    private String text1;
    @SerializedName("text2")
    private String text2;
    @SerializedName("num")
    private Integer showQuestionNum;
    @SerializedName("items")
    private List<ZenithNewbieQuestion> newbieQuestions;


    /**
     * Null when "items" is missing.
     */
    public List<ZenithNewbieQuestion> getNewbieQuestions() {
        return newbieQuestions;
    }

    public void setNewbieQuestions(List<ZenithNewbieQuestion> newbieQuestions) {
        this.newbieQuestions = newbieQuestions;
    }

    public int getShowQuestionNum() {
        // Unboxes the count, giving 0 when "num" is absent. It is kept apart from the list, so it
        // can differ from getNewbieQuestions().size().
        return showQuestionNum == null ? 0 : showQuestionNum;
    }

    public void setShowQuestionNum(Integer showQuestionNum) {
        this.showQuestionNum = showQuestionNum;
    }

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }
}
