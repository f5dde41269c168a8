/*
 * Holds the win step's data (game info, the user, the user's game status and a flow duration)
 * behind setters, with only a timestamp given at construction. Every field stays null until its
 * setter is called.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.comb;

import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineFlowDuration;

public class ZenithOnlineWinComb extends ZenithBaseComb {

    private ZenithGameInfo gameInfo;
    private ZenithUser user;
    private ZenithUserGameStatus userGameStatus;
    /**
     * Named duration but typed ZenithOnLineFlowDuration, the same type ZenithOnLineWinnerComb
     * stores as onLineFlowDuration, unlike the Long duration in ZenithOnLineTimeGeneralComb.
     */
    private ZenithOnLineFlowDuration duration;

    public ZenithOnlineWinComb(Long timestamp) {
        super(timestamp);
    }

    public ZenithGameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(ZenithGameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public ZenithUser getUser() {
        return user;
    }

    public void setUser(ZenithUser user) {
        this.user = user;
    }

    public ZenithUserGameStatus getUserGameStatus() {
        return userGameStatus;
    }

    public void setUserGameStatus(ZenithUserGameStatus userGameStatus) {
        this.userGameStatus = userGameStatus;
    }

    public ZenithOnLineFlowDuration getDuration() {
        return duration;
    }

    public void setDuration(ZenithOnLineFlowDuration duration) {
        this.duration = duration;
    }

}
