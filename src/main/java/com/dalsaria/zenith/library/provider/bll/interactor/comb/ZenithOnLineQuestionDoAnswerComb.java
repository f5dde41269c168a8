/*
 * Serializable result holder for an answer submission. It combines the timestamp given to
 * ZenithBaseComb with an int code and the user's game status, both set after construction.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.comb;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;

import java.io.Serializable;

public class ZenithOnLineQuestionDoAnswerComb extends ZenithBaseComb implements Serializable {

    /**
     * Defaults to 0 until setCode is called.
     */
    private int code;
    private ZenithUserGameStatus userGameStatus;

    public ZenithOnLineQuestionDoAnswerComb(Long timestamp) {
        super(timestamp);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ZenithUserGameStatus getUserGameStatus() {
        return userGameStatus;
    }

    public void setUserGameStatus(ZenithUserGameStatus userGameStatus) {
        this.userGameStatus = userGameStatus;
    }

    @Override
    public String toString() {
        // The label currentUserGameStatus differs from the field name userGameStatus, so search
        // logs by that label.
        return "ZenithOnLineQuestionDoAnswerComb{" +
                "code=" + code +
                ", currentUserGameStatus=" + userGameStatus +
                '}';
    }
}
