/*
 * Adds one game info object, read from the key "gameInfo" by field name, to the base response; it
 * stays null when absent.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.response;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;

public class ZenithGameInfoResponse extends ZenithBaseHttpResponse {
    private ZenithGameInfo gameInfo;

    public ZenithGameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(ZenithGameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }
}
