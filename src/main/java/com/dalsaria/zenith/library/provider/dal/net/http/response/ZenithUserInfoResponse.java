/*
 * Adds a user object from JSON key "userInfo" to the base response, which already makes the class
 * Serializable.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.response;

import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZenithUserInfoResponse extends ZenithBaseHttpResponse implements Serializable{

    @SerializedName("userInfo")
    private ZenithUser userInfo;

    public ZenithUser getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ZenithUser userInfo) {
        this.userInfo = userInfo;
    }

}
