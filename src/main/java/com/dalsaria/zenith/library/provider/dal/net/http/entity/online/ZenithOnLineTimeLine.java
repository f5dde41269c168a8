/*
 * Holds a qid, a type and a request start time as nullable wrapper fields behind plain getters and
 * setters. Only the qid getter substitutes a fallback, and toString prints all four fields, the
 * fallback included.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.entity.online;

import java.io.Serializable;

public class ZenithOnLineTimeLine implements Serializable {
    private int defaultValue = -1;
    private Integer qid;
    private Integer type;
    private Long timeRequestStart;

    public int getQid() {
        // An unset qid comes back as -1 instead of failing to unbox null.
        return qid == null ? defaultValue : qid;
    }

    public void setQid(Integer qid) {
        this.qid = qid;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getTimeRequestStart() {
        return timeRequestStart;
    }

    public void setTimeRequestStart(Long timeRequestStart) {
        this.timeRequestStart = timeRequestStart;
    }

    @Override
    public String toString() {
        return "ZenithOnLineTimeLine{" +
                "defaultValue=" + defaultValue +
                ", qid=" + qid +
                ", type=" + type +
                ", timeRequestStart=" + timeRequestStart +
                '}';
    }
}
