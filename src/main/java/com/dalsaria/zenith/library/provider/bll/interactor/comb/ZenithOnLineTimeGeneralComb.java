/*
 * Serializable holder for the general session room. It bundles a video URL, a duration, a list of
 * timeline entries, the game info and the user's game status. All of these are filled by setters
 * after a constructor that takes only the timestamp.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.comb;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;

import java.io.Serializable;
import java.util.List;

// 通用场 进入后的直播间组合

public class ZenithOnLineTimeGeneralComb extends ZenithBaseComb implements Serializable {

    private String videoUrl;
    /**
     * Boxed Long, so it stays null until set, and unboxing it before then throws
     * NullPointerException.
     */
    private Long duration;
    /**
     * The setter stores the list reference as given, without copying, so later changes by the
     * caller show through this holder.
     */
    private List<ZenithOnLineTimeLine> onLineTimeLineList;
    private ZenithGameInfo gameInfo;
    private ZenithUserGameStatus userGameStatus;

    public ZenithOnLineTimeGeneralComb(Long timestamp) {
        super(timestamp);
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public List<ZenithOnLineTimeLine> getOnLineTimeLineList() {
        return onLineTimeLineList;
    }

    public void setOnLineTimeLineList(List<ZenithOnLineTimeLine> onLineTimeLineList) {
        this.onLineTimeLineList = onLineTimeLineList;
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

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        // duration is not included in this string, and userGameStatus is printed as
        // currentUserGameStatus.
        return "ZenithOnLineTimeGeneralComb{" +
                "videoUrl='" + videoUrl + '\'' +
                ", onLineTimeLineList=" + onLineTimeLineList +
                ", gameInfo=" + gameInfo +
                ", currentUserGameStatus=" + userGameStatus +
                '}';
    }
}
