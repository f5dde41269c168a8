/*
 * Holds an int flag, update, and a string, appurl. Neither field has a setter, so both are
 * read-only here.
 */
package com.dalsaria.haqu.provider.net.http.model;

/**
 * 版本更新信息（tv/check、hqtv/check），update为1时有新版本
 */
public class UpdateBean extends HaQuTvBaseBean {
    private int update;
    private String appurl;

    public int getUpdate() {
        return update;
    }

    public String getAppurl() {
        return appurl;
    }
}
