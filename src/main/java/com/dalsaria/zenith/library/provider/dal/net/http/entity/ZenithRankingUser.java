/*
 * Gson-mapped ranking row whose boxed fields stay null when the JSON leaves them out.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.entity;

import java.io.Serializable;

/**
 * A user on a ranking list: place, name, avatar and money won.
 */
public class ZenithRankingUser implements Serializable {

    private Integer num;

    private String nickname;

    private String logo;

    private String account;

    /** 1 when this row is the current user */
    private Integer current;

    public Integer getNum() {
        return num;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNickname(String defaultNickname) {
        // Null and empty names both fall back, so a row with an empty name still shows a label.
        return nickname == null || nickname.isEmpty() ? defaultNickname : nickname;
    }

    public String getLogo() {
        return logo;
    }

    public String getAccount() {
        return account;
    }

    /**
     * A missing flag returns the fallback, so the caller decides what an absent value means.
     */
    public int getCurrent(int defaultValue) {
        return current != null ? current : defaultValue;
    }
}
