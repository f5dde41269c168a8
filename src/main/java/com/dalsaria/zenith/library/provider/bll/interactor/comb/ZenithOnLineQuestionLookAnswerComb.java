/*
 * Serializable holder for the answer-viewing step. It combines the user's game status, a
 * ZenithUser from the db model, the look-answer data and the game info. The timestamp is passed to
 * ZenithBaseComb; every other field is set afterwards through its setter.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.comb;

import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineQuestionLookAnswer;

import java.io.Serializable;

// 问答游戏查看答案的 组合

public class ZenithOnLineQuestionLookAnswerComb extends ZenithBaseComb implements Serializable {

    private ZenithUserGameStatus userGameStatus;
    /**
     * Accepts any ZenithUser without checks, so null or the USER_NOT_LOGIN sentinel passes through
     * unchanged.
     */
    private ZenithUser user;
    private ZenithOnLineQuestionLookAnswer onLineQuestionLookAnswer;
    private ZenithGameInfo gameInfo;

    /**
     * All four payload fields start null; only the timestamp is set.
     */
    public ZenithOnLineQuestionLookAnswerComb(Long timestamp) {
        super(timestamp);
    }

    public ZenithUserGameStatus getUserGameStatus() {
        return userGameStatus;
    }

    public void setUserGameStatus(ZenithUserGameStatus userGameStatus) {
        this.userGameStatus = userGameStatus;
    }

    public ZenithUser getUser() {
        return user;
    }

    public void setUser(ZenithUser user) {
        this.user = user;
    }

    public ZenithOnLineQuestionLookAnswer getOnLineQuestionLookAnswer() {
        return onLineQuestionLookAnswer;
    }

    public void setOnLineQuestionLookAnswer(ZenithOnLineQuestionLookAnswer onLineQuestionLookAnswer) {
        this.onLineQuestionLookAnswer = onLineQuestionLookAnswer;
    }

    public ZenithGameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(ZenithGameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    @Override
    public String toString() {
        // gameInfo is not printed, and userGameStatus appears under the label
        // currentUserGameStatus.
        return "ZenithOnLineQuestionLookAnswerComb{" +
                "currentUserGameStatus=" + userGameStatus +
                ", user=" + user +
                ", onLineQuestionLookAnswer=" + onLineQuestionLookAnswer +
                '}';
    }
}
