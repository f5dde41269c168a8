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
     * Returns 0 only when vid, action, position and sid are all non-null and equal to the other's;
     * page, tid and cid are ignored. Otherwise -1 in both directions, so a sorted set holding
     * these keeps every non-matching item.
     */
    public int compareKeys(@NonNull AnalyzeBean o) {
        if (vid==null||!vid.equals(o.vid)
                ||action==null||!action.equals(o.action)
                ||position==null||!position.equals(o.position)
                ||sid==null||!sid.equals(o.sid)){
            return -1;
        }else return 0;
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
