/*
 * Gson maps the JSON keys "nickname" and "speak" onto these two strings. The accessors add no
 * defaults, so either string stays null when its key is absent.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.entity.online;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZenithOnlineBarrage implements Serializable {

    @SerializedName("nickname")
    private String nickName;
    @SerializedName("speak")
    private String speak;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSpeak() {
        return speak;
    }

    public void setSpeak(String speak) {
        this.speak = speak;
    }
}
