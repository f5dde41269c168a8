/*
 * Does not extend the base response, so it has no code or message, only a user object under
 * "userInfo".
 */
package com.dalsaria.zenith.library.provider.dal.net.http.response;

import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;

import java.io.Serializable;

public class ZenithLoginPollResponse implements Serializable {

    private ZenithUser userInfo;

    public ZenithUser getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ZenithUser userInfo) {
        this.userInfo = userInfo;
    }

}
