/*
 * Bundles a time with the user's current and previous game status so a receiver can compare the
 * two. All three values come in through the constructor, and each has a setter to replace it.
 */
package com.dalsaria.zenith.library.provider.bll.event;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;

/**
 * 同步事件
 */
public class ZenithSyncEvent {

    /**
     * This is a boxed Long and may be null, so unboxing it into a long can throw
     * NullPointerException.
     */
    private Long currentTime;
    private ZenithUserGameStatus currentUserGameStatus; // 当前状态
    private ZenithUserGameStatus lastUserGameStatus; // 上一个状态

    /**
     * Arguments are stored as given, with no null checks and no check that current and last
     * differ.
     */
    public ZenithSyncEvent(Long currentTime, ZenithUserGameStatus currentUserGameStatus, ZenithUserGameStatus lastUserGameStatus) {
        this.currentTime = currentTime;
        this.currentUserGameStatus = currentUserGameStatus;
        this.lastUserGameStatus = lastUserGameStatus;
    }

    public Long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(Long currentTime) {
        this.currentTime = currentTime;
    }

    public ZenithUserGameStatus getCurrentUserGameStatus() {
        return currentUserGameStatus;
    }

    public void setCurrentUserGameStatus(ZenithUserGameStatus currentUserGameStatus) {
        this.currentUserGameStatus = currentUserGameStatus;
    }

    public ZenithUserGameStatus getLastUserGameStatus() {
        return lastUserGameStatus;
    }

    public void setLastUserGameStatus(ZenithUserGameStatus lastUserGameStatus) {
        this.lastUserGameStatus = lastUserGameStatus;
    }
}
