/*
 * Gson-mapped time span of a stage and its winner count. The boxed fields are null when the JSON
 * leaves them out, so check them before unboxing.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.entity.online;

import java.io.Serializable;

/**
 * The time span of a game stage and how many players won.
 */
public class ZenithOnLineFlowDuration implements Serializable {

    private Long timeStart;

    private Long timeEnd;

    private Integer winNum;

    public Long getTimeStart() {
        return timeStart;
    }

    public Long getTimeEnd() {
        return timeEnd;
    }

    public Integer getWinNum() {
        return winNum;
    }
}
