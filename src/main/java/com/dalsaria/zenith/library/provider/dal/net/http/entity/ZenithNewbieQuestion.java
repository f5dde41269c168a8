/*
 * Gson-mapped practice question with nullable fields.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * A practice question: its title, options and the key of the right option.
 */
public class ZenithNewbieQuestion implements Serializable {

    private String title;

    /**
     * Filled from the JSON key options and null when that key is absent.
     */
    @SerializedName("options")
    private List<ZenithNewbieQuestionOption> newbieQuestionOptions;

    /**
     * Filled from the JSON key answer; compare it with ZenithNewbieQuestionOption.getKey to find
     * the right option.
     */
    @SerializedName("answer")
    private String rightAnswer;

    public String getTitle() {
        return title;
    }

    public List<ZenithNewbieQuestionOption> getNewbieQuestionOptions() {
        return newbieQuestionOptions;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }
}
