package com.dalsaria.haqu.analyze;

import android.support.annotation.NonNull;

import java.io.Serializable;

/**
 * Analytics record; num defaults to 1.
 */
public class AnalyzeBean implements Serializable,Comparable {

    public String action;
    public String page;
    public String tid;
    public String sid;
    public String vid;
    public String cid;
    public String position;
    public int num=1;
    @Override
    public int compareTo(@NonNull Object o) {
        return compareKeys((AnalyzeBean)o);
    }

    /**
     * Leaves cid null.
     */
    public AnalyzeBean(String action, String page, String tid,String sid, String vid, String position) {
        this.action = action;
        this.page = page;
        this.tid = tid;
        this.sid = sid;
        this.vid = vid;
        this.position = position;
    }

    public AnalyzeBean(String action, String page, String tid,String sid,String cid, String vid, String position) {
        this.action = action;
        this.page = page;
        this.tid = tid;
        this.sid = sid;
        this.cid = cid;
        this.vid = vid;
        this.position = position;
    }

    /**
     * Returns 0 only when vid, action, position and sid are each equal to the other's (null equals null);
     * page, tid and cid are ignored. Otherwise orders by those fields in that order, nulls first, so a
     * sorted set holding these keeps every non-matching item.
     */
    public int compareKeys(@NonNull AnalyzeBean o) {
        int c = compareField(vid, o.vid);
        if (c == 0) c = compareField(action, o.action);
        if (c == 0) c = compareField(position, o.position);
        if (c == 0) c = compareField(sid, o.sid);
        return c;
    }

    private static int compareField(String a, String b) {
        if (a == null) return b == null ? 0 : -1;
        if (b == null) return 1;
        return a.compareTo(b);
    }

    @Override
    public String toString() {
        return "AnalyzeBean{" +
                "action='" + action + '\'' +
                ", page='" + page + '\'' +
                ", sid='" + sid + '\'' +
                ", vid='" + vid + '\'' +
                ", losition='" + position + '\'' +
                ", num='" + num + '\'' +
                '}';
    }
}
