/*
 * Response that carries one barrage item and game information besides the inherited user game
 * status.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineBarrageInfo;
import com.google.gson.annotations.SerializedName;

public class ZenithOnlineBarrageResponse extends ZenithOnLineBaseResponse {

    /**
     * The barrage item comes from the JSON key "barrage". Game information comes from "gameInfo",
     * which is named explicitly here rather than left to field-name binding.
     */
    @SerializedName("barrage")
    private ZenithOnlineBarrageInfo onlineBarrageInfo;
    // 游戏信息
    @SerializedName("gameInfo")
    private ZenithGameInfo gameInfo;

    public ZenithGameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(ZenithGameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public ZenithOnlineBarrageInfo getOnlineBarrageInfo() {
        return onlineBarrageInfo;
    }

    public void setOnlineBarrageInfo(ZenithOnlineBarrageInfo onlineBarrageInfo) {
        this.onlineBarrageInfo = onlineBarrageInfo;
    }
}
