/*
 * Gson-mapped cash-out record whose fields stay null when the JSON leaves them out.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One cash-out record: when, how much and its status text.
 */
public class ZenithCashLogItem implements Serializable {

    /**
     * Filled from the JSON key time and boxed, so a missing value stays null.
     */
    @SerializedName("time")
    private Long logTime;

    private String money;

    private String status;

    /**
     * Returns the fallback when the server sent no time.
     */
    public long getLogTime(long defaultValue) {
        return logTime != null ? logTime : defaultValue;
    }

    public String getMoney() {
        return money;
    }

    public String getStatus() {
        return status;
    }
}
