/*
 * Gson-mapped answer reveal for one live question. It has the same qid, question, options and
 * time-span fields as the question payload, plus the right key and the user's result.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.entity.online;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * The answer of a live question: the right key, whether the user was right, whether a revive card
 * was used, the votes per option and the time span it is shown.
 */
public class ZenithOnLineQuestionLookAnswer implements Serializable {

    private Integer qid;

    private String question;

    private String answer;

    /**
     * Boxed Boolean: it is null when absent, and unboxing it in a condition would then throw.
     */
    private Boolean right;

    /**
     * Also a boxed Boolean that may be null, so check it before using it in a condition.
     */
    private Boolean cardUsed;

    /**
     * Filled from the JSON key options; each entry carries its own player count.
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

    public String getAnswer() {
        return answer;
    }

    public Boolean getRight() {
        return right;
    }

    public Boolean getCardUsed() {
        return cardUsed;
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
