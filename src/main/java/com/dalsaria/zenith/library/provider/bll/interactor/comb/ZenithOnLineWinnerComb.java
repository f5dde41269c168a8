/*
 * Holds the winner step's data: the flow duration, the list of winners, the user's game status,
 * the game info and a winner-shown status. Each is set through its own setter after a
 * timestamp-only constructor, so any field not set stays null. The getters and setters for status
 * and game info carry a zenith prefix, unlike the matching members of the other combs.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.comb;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineFlowDuration;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineWinner;

import java.util.List;

public class ZenithOnLineWinnerComb extends ZenithBaseComb {

    private ZenithOnLineFlowDuration onLineFlowDuration;
    /**
     * The setter keeps the passed list reference without copying, so edits the caller makes later
     * are visible here.
     */
    private List<ZenithOnLineWinner> winnerList;
    private ZenithUserGameStatus zenithUserGameStatus;
    private ZenithGameInfo zenithGameInfo;
    /**
     * Stored as a String, not a boolean; it stays null until setWinnerShowedStatus runs.
     */
    private String winnerShowedStatus;

    public ZenithOnLineWinnerComb(Long timestamp) {
        super(timestamp);
    }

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

    public ZenithUserGameStatus getZenithUserGameStatus() {
        return zenithUserGameStatus;
    }

    public void setZenithUserGameStatus(ZenithUserGameStatus zenithUserGameStatus) {
        this.zenithUserGameStatus = zenithUserGameStatus;
    }

    public ZenithGameInfo getZenithGameInfo() {
        return zenithGameInfo;
    }

    public void setZenithGameInfo(ZenithGameInfo zenithGameInfo) {
        this.zenithGameInfo = zenithGameInfo;
    }

    public String getWinnerShowedStatus() {
        return winnerShowedStatus;
    }

    public void setWinnerShowedStatus(String winnerShowedStatus) {
        this.winnerShowedStatus = winnerShowedStatus;
    }

    @Override
    public String toString() {
        // Only onLineFlowDuration and winnerList are printed; the game status, the game info and
        // winnerShowedStatus are left out of this string.
        return "ZenithOnLineWinnerComb{" +
                "onLineFlowDuration=" + onLineFlowDuration +
                ", winnerList=" + winnerList +
                '}';
    }
}
