/*
 * Common base for the online-game responses. It adds one user game status to
 * ZenithBaseHttpResponse, and the subclasses here inherit it and read it through
 * getGameUserStatus.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpResponse;

public class ZenithOnLineBaseResponse extends ZenithBaseHttpResponse {
    /**
     * Protected so subclasses can use it directly; the accessors below call it gameUserStatus.
     */
    protected ZenithUserGameStatus userGameStatus;

    public ZenithUserGameStatus getGameUserStatus() {
        return userGameStatus;
    }

    public void setGameUserStatus(ZenithUserGameStatus userGameStatus) {
        this.userGameStatus = userGameStatus;
    }

    @Override
    public String toString() {
        return "ZenithOnLineBaseResponse{" +
                "gameUserStatus=" + userGameStatus +
                '}';
    }
}
