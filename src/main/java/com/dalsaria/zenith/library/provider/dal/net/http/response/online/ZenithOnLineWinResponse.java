/*
 * Response naming a winning user, with game information and flow-duration data for page jumps,
 * added to the inherited user game status.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineFlowDuration;
import com.google.gson.annotations.SerializedName;

public class ZenithOnLineWinResponse extends ZenithOnLineBaseResponse {
    // 获胜用户
    private ZenithUser userInfo;
    // 游戏信息
    private ZenithGameInfo gameInfo;

    // 页面跳转相关信息
    @SerializedName("data")
    private ZenithOnLineFlowDuration flowDuration;

    public ZenithUser getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ZenithUser userInfo) {
        this.userInfo = userInfo;
    }

    public ZenithGameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(ZenithGameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public ZenithOnLineFlowDuration getFlowDuration() {
        return flowDuration;
    }

    public void setFlowDuration(ZenithOnLineFlowDuration flowDuration) {
        this.flowDuration = flowDuration;
    }

    /**
     * Only userInfo and gameInfo are printed; flowDuration and the status are left out.
     */
    @Override
    public String toString() {
        return "ZenithOnLineWinResponse{" +
                "userInfo=" + userInfo +
                ", gameInfo=" + gameInfo +
                '}';
    }
}
