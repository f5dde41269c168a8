/*
 * Response for viewing an answer. It carries the answer result, a user record typed from the
 * database model package and game information, on top of the inherited user game status.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.response.online;

import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineQuestionLookAnswer;
import com.google.gson.annotations.SerializedName;

/**
 * 查看答案Response
 */
public class ZenithOnLineQuestionLookAnswerResponse extends ZenithOnLineBaseResponse {
    /**
     * Gson fills this field from the JSON key "result".
     */
    @SerializedName("result")
    private ZenithOnLineQuestionLookAnswer onLineQuestionAnswer;
    /**
     * Filled from the JSON key "userInfo" and typed as ZenithUser from the db model package rather
     * than a network entity.
     */
    @SerializedName("userInfo")
    private ZenithUser user;
    // 游戏信息
    private ZenithGameInfo gameInfo;

    public ZenithOnLineQuestionLookAnswer getOnLineQuestionAnswer() {
        return onLineQuestionAnswer;
    }

    public void setOnLineQuestionAnswer(ZenithOnLineQuestionLookAnswer onLineQuestionAnswer) {
        this.onLineQuestionAnswer = onLineQuestionAnswer;
    }

    public ZenithUser getUser() {
        return user;
    }

    public void setUser(ZenithUser user) {
        this.user = user;
    }

    public ZenithGameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(ZenithGameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    /**
     * The text lists only the answer and the user; gameInfo and the inherited status do not appear
     * in it.
     */
    @Override
    public String toString() {
        return "ZenithOnLineQuestionLookAnswerResponse{" +
                "onLineQuestionAnswer=" + onLineQuestionAnswer +
                ", user=" + user +
                '}';
    }
}
