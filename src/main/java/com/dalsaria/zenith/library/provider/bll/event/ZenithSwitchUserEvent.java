/*
 * Carries the user to switch to and an optional reason. The user comes through the constructor,
 * and setters can replace either field.
 */
package com.dalsaria.zenith.library.provider.bll.event;

import android.support.annotation.NonNull;

import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;

import java.io.Serializable;

/**
 * Java serialization of this event succeeds only if ZenithUser is serializable too.
 */
public class ZenithSwitchUserEvent implements Serializable {
    private ZenithUser user;
    private String switchReason;  // 切换原因

    public ZenithSwitchUserEvent(@NonNull ZenithUser user) {
        this.user = user;
    }

    public ZenithUser getUser() {
        return user;
    }

    public void setUser(ZenithUser user) {
        this.user = user;
    }

    public String getSwitchReason() {
        return switchReason;
    }

    public void setSwitchReason(String switchReason) {
        this.switchReason = switchReason;
    }
}
