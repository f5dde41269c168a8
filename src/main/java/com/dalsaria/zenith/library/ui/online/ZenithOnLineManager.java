/*
 * Keeps one process-wide instance, made lazily through the holder class on the first getInstance
 * call. It stores the video start time and the last user game status for whichever code reads
 * them, with plain fields and no locking.
 */
package com.dalsaria.zenith.library.ui.online;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;

/**
 * 直播答题的共享状态：视频开始时间与最近一次的用户游戏状态
 */
public class ZenithOnLineManager {

    private static class Holder {
        private static final ZenithOnLineManager INSTANCE = new ZenithOnLineManager();
    }

    public static ZenithOnLineManager getInstance() {
        return Holder.INSTANCE;
    }

    private long videoStartTime;
    private ZenithUserGameStatus lastUserGameStatus;

    public long getVideoStartTime() {
        return videoStartTime;
    }

    public void setVideoStartTime(Long videoStartTime) {
        // A null start time is stored as 0, so getVideoStartTime never has to unbox null.
        this.videoStartTime = videoStartTime == null ? 0 : videoStartTime;
    }

    public ZenithUserGameStatus getLastUserGameStatus() {
        return lastUserGameStatus;
    }

    public void setLastUserGameStatus(ZenithUserGameStatus lastUserGameStatus) {
        this.lastUserGameStatus = lastUserGameStatus;
    }
}
