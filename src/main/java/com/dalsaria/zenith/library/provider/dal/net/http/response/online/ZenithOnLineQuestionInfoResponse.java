/*
 * Response that delivers a question together with game information, both added to the user game
 * status inherited from the online base.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineQuestionInfo;
import com.google.gson.annotations.SerializedName;

/**
 * 问题
 */
public class ZenithOnLineQuestionInfoResponse extends ZenithOnLineBaseResponse {
    // 问题信息
    @SerializedName("question")
    private ZenithOnLineQuestionInfo onLineQuestionInfo;
    // 游戏信息
    private ZenithGameInfo gameInfo;

    public ZenithOnLineQuestionInfo getOnLineQuestionInfo() {
        return onLineQuestionInfo;
    }

    public void setOnLineQuestionInfo(ZenithOnLineQuestionInfo onLineQuestionInfo) {
        this.onLineQuestionInfo = onLineQuestionInfo;
    }

    /**
     * These overrides read and write the same protected field declared in
     * ZenithOnLineBaseResponse, so they behave like the inherited accessors.
     */
    @Override
    public ZenithUserGameStatus getGameUserStatus() {
        return userGameStatus;
    }

    @Override
    public void setGameUserStatus(ZenithUserGameStatus userGameStatus) {
        this.userGameStatus = userGameStatus;
    }

    public ZenithGameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(ZenithGameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }
}
