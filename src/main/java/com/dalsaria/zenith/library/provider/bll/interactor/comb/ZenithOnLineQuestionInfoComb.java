/*
 * Serializable bundle for the question session room. It holds the question info, the user's game
 * status, a previously saved question-info string and the game info. Each of the four is set
 * separately through setters, after a constructor that takes only the timestamp.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.comb;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineQuestionInfo;

import java.io.Serializable;

// 问答场 进入后的直播间  (问答信息、用户游戏状态信息、之前保存的数据)

public class ZenithOnLineQuestionInfoComb extends ZenithBaseComb implements Serializable {

    private ZenithOnLineQuestionInfo onLineQuestionInfo;
    private ZenithUserGameStatus userGameStatus;
    /**
     * Held as a raw String rather than a parsed ZenithOnLineQuestionInfo, so any structure in it
     * has to be parsed by the caller; null until setLastSavedQuestionInfo runs.
     */
    private String lastSavedQuestionInfo;
    private ZenithGameInfo gameInfo;

    /**
     * Only the timestamp is set here; all four payload fields start null.
     */
    public ZenithOnLineQuestionInfoComb(Long timestamp) {
        super(timestamp);
    }

    public ZenithOnLineQuestionInfo getOnLineQuestionInfo() {
        return onLineQuestionInfo;
    }

    public void setOnLineQuestionInfo(ZenithOnLineQuestionInfo onLineQuestionInfo) {
        this.onLineQuestionInfo = onLineQuestionInfo;
    }

    public ZenithUserGameStatus getUserGameStatus() {
        return userGameStatus;
    }

    public void setUserGameStatus(ZenithUserGameStatus userGameStatus) {
        this.userGameStatus = userGameStatus;
    }

    public String getLastSavedQuestionInfo() {
        return lastSavedQuestionInfo;
    }

    public void setLastSavedQuestionInfo(String lastSavedQuestionInfo) {
        this.lastSavedQuestionInfo = lastSavedQuestionInfo;
    }

    public ZenithGameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(ZenithGameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    @Override
    public String toString() {
        // lastSavedQuestionInfo and gameInfo are left out of this string, and userGameStatus is
        // printed under the label currentUserGameStatus.
        return "ZenithOnLineQuestionInfoComb{" +
                "onLineQuestionInfo=" + onLineQuestionInfo +
                ", currentUserGameStatus=" + userGameStatus +
                '}';
    }
}
