/*
 * Response carrying a list of self-comment entries and game information, plus the inherited user
 * game status.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineSelfComment;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZenithOnlineSelfCommentResponse extends ZenithOnLineBaseResponse {
    /**
     * The entries arrive as an array under the JSON key "tab". The getter hands back the stored
     * list itself, so a caller that changes it changes this response.
     */
    @SerializedName("tab")
    private List<ZenithOnlineSelfComment> onlineSelfComments;

    @SerializedName("gameInfo")
    private ZenithGameInfo gameInfo;

    public ZenithGameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(ZenithGameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public List<ZenithOnlineSelfComment> getOnlineSelfComments() {
        return onlineSelfComments;
    }

    public void setOnlineSelfComments(List<ZenithOnlineSelfComment> onlineSelfComments) {
        this.onlineSelfComments = onlineSelfComments;
    }
}
