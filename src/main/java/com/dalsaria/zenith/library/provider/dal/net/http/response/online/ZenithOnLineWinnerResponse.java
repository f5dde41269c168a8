/*
 * Response listing winners with flow-duration data, game information and a user game status.
 * Unlike the other online responses it extends ZenithBaseHttpResponse directly. It therefore
 * declares its own status field and exposes it as getUserGameStatus rather than getGameUserStatus,
 * and code written against ZenithOnLineBaseResponse cannot take it.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineFlowDuration;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineWinner;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZenithOnLineWinnerResponse extends ZenithBaseHttpResponse {

    /**
     * Bound to the JSON key "data", the same key ZenithOnLineWinResponse uses for its flow
     * duration.
     */
    @SerializedName("data")
    private ZenithOnLineFlowDuration onLineFlowDuration;
    /**
     * The JSON key "winner" holds an array, read as a list of winners. The list stays null when
     * the key is absent.
     */
    @SerializedName("winner")
    private List<ZenithOnLineWinner> winnerList;

    @SerializedName("gameInfo")
    private ZenithGameInfo gameInfo;
    // 游戏状态
    @SerializedName("userGameStatus")
    private ZenithUserGameStatus userGameStatus;

    public ZenithOnLineFlowDuration getOnLineFlowDuration() {
        return onLineFlowDuration;
    }

    public void setOnLineFlowDuration(ZenithOnLineFlowDuration onLineFlowDuration) {
        this.onLineFlowDuration = onLineFlowDuration;
    }

    public List<ZenithOnLineWinner> getWinnerList() {
        return winnerList;
    }

    public void setWinnerList(List<ZenithOnLineWinner> winnerList) {
        this.winnerList = winnerList;
    }


    public ZenithGameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(ZenithGameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public ZenithUserGameStatus getUserGameStatus() {
        return userGameStatus;
    }

    public void setUserGameStatus(ZenithUserGameStatus userGameStatus) {
        this.userGameStatus = userGameStatus;
    }

    /**
     * Prints only the flow duration and the winner list.
     */
    @Override
    public String toString() {
        return "ZenithOnLineWinnerResponse{" +
                "onLineFlowDuration=" + onLineFlowDuration +
                ", winnerList=" + winnerList +
                '}';
    }
}
