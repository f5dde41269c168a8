/*
 * Adds a ranked user list from JSON key "list" and a user game status object to the base response.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.response;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithRankingUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZenithRankingResponse extends ZenithBaseHttpResponse {

    @SerializedName("list")
    private List<ZenithRankingUser> rankingUsers;

    private ZenithUserGameStatus userGameStatus;

    public List<ZenithRankingUser> getRankingUsers() {
        // Null when "list" is missing.
        return rankingUsers;
    }

    public void setRankingUsers(List<ZenithRankingUser> rankingUsers) {
        this.rankingUsers = rankingUsers;
    }

    public ZenithUserGameStatus getUserGameStatus() {
        return userGameStatus;
    }

    public void setUserGameStatus(ZenithUserGameStatus userGameStatus) {
        this.userGameStatus = userGameStatus;
    }
}
