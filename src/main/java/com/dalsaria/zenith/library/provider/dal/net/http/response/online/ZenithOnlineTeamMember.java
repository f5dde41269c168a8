/*
 * Serializable online team member, bound from the JSON keys nickname, logo and uid, with an
 * optional game status. That status decides sort order: members whose status converts to
 * CAN_ANSWER come before all others.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserStatus;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 在线战队成员
 */
public class ZenithOnlineTeamMember implements Serializable, Comparable<ZenithOnlineTeamMember> {

    @SerializedName("nickname")
    private String name;

    @SerializedName("logo")
    private String avatar;

    @SerializedName("uid")
    private Integer userId;
    // 游戏状态
    @SerializedName("userGameStatus")
    private ZenithUserGameStatus userGameStatus;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * A missing uid yields 0 instead of failing when the null Integer is unboxed.
     */
    public int getUserId() {
        return userId == null ? 0 : userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public ZenithUserGameStatus getUserGameStatus() {
        return userGameStatus;
    }

    public void setUserGameStatus(ZenithUserGameStatus userGameStatus) {
        this.userGameStatus = userGameStatus;
    }

    @Override
    public int compareTo(@NonNull ZenithOnlineTeamMember o) {
        // Ranks are only 0 or 1, so the difference is -1, 0 or 1 and cannot overflow. For example,
        // an answerable member compared with one that has no status gives 0 - 1 = -1, so the
        // answerable member sorts first.
        return answerRank() - o.answerRank();
    }

    private int answerRank() {
        return userGameStatus != null
                && ZenithUserStatus.convert(userGameStatus.getUserStatus()) == ZenithUserStatus.CAN_ANSWER ? 0 : 1;
    }
}
