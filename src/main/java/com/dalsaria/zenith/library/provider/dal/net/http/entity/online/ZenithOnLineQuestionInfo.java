/*
 * Gson-mapped live question. Every getter returns the raw boxed value or list, which is null when
 * the JSON leaves it out.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.entity.online;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * A live question: id, text, options and the time span for answering.
 */
public class ZenithOnLineQuestionInfo implements Serializable {

    private Integer qid;

    private String question;

    /**
     * Filled from the JSON key options, the same key and element type that the answer payload
     * uses.
     */
    @SerializedName("options")
    private List<ZenithOnLineOption> optionList;

    private Long timeStart;

    private Long timeEnd;

    public Integer getQid() {
        return qid;
    }

    public String getQuestion() {
        return question;
    }

    public List<ZenithOnLineOption> getOptionList() {
        return optionList;
    }

    public Long getTimeStart() {
        return timeStart;
    }

    public Long getTimeEnd() {
        return timeEnd;
    }
}
