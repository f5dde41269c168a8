/*
 * Holds a set of string fields and a count num that starts at 1, and orders instances by four of
 * those fields so they can be sorted or deduplicated by them.
 */
package com.dalsaria.haqu.bean;

import android.support.annotation.NonNull;

import java.io.Serializable;

public class AnalyzeBean implements Serializable, Comparable<AnalyzeBean> {

    public String action;
    public String page;
    public String sid;
    public String vid;
    // 赛事ID
    public String tid;
    public String cid;
    public String position;
    public int num = 1;

    public void setAction(String action) {
        this.action = action;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    @Override
    public int compareTo(@NonNull AnalyzeBean o) {
        // 只判断 vid,action,postion,sid
        int c = cmp(vid, o.vid);
        // A later field is compared only when all earlier ones tie, so vid decides first and sid
        // last; page, tid, cid and num never affect the result, and in a sorted set two beans
        // equal on those four fields count as one.
        if (c == 0) c = cmp(action, o.action);
        if (c == 0) c = cmp(position, o.position);
        if (c == 0) c = cmp(sid, o.sid);
        // Fields are compared in turn; a null value sorts before any non-null value.
        return c;
    }

    /**
     * Example: cmp(null, "x") is -1, cmp("x", null) is 1, and cmp("a", "b") falls through to
     * String.compareTo, giving a negative value.
     */
    private static int cmp(String a, String b) {
        if (a == null) return b == null ? 0 : -1;
        return b == null ? 1 : a.compareTo(b);
    }

    @Override
    public String toString() {
        // tid and cid are left out of this text.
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
