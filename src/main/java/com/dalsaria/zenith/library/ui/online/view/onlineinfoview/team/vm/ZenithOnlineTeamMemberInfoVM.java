/*
 * Plain holder for the counts, server time and member list of one team answer; it checks nothing,
 * so it holds whatever the caller sets.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.vm;

import java.util.List;

/**
 * One answer of the team request: the member view models with how many there are, how many can
 * still answer, and the server time.
 */
public class ZenithOnlineTeamMemberInfoVM {

    /**
     * No relation between totalCount, aliveCount and the size of the list is enforced here.
     */
    private int totalCount;
    private int aliveCount;
    private long nowTime;
    /**
     * Null until set; the setter stores the caller's list reference itself.
     */
    private List<ZenithOnlineTeamMemberVM> onlineTeamMemberVMS;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getAliveCount() {
        return aliveCount;
    }

    public void setAliveCount(int aliveCount) {
        this.aliveCount = aliveCount;
    }

    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public List<ZenithOnlineTeamMemberVM> getOnlineTeamMemberVMS() {
        return onlineTeamMemberVMS;
    }

    public void setOnlineTeamMemberVMS(List<ZenithOnlineTeamMemberVM> onlineTeamMemberVMS) {
        this.onlineTeamMemberVMS = onlineTeamMemberVMS;
    }
}
