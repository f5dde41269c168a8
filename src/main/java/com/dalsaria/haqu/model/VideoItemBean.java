/*
 * Carries one video's list data as public strings plus three view-state flags that default to
 * false. Getters taking an argument return the stored value or that argument as fallback, and
 * whole instances are serialized into play records.
 */
package com.dalsaria.haqu.model;

import android.net.Uri;

import com.dalsaria.haqu.util.TextUtil;

import java.io.Serializable;

/**
 * 显示视频列表的bean
 *
 */
public class VideoItemBean implements Serializable {

    public String cate;
    public String id;
    public String tag;
    public String playNum;
    public String duration;
    public String title;
    public String pic;
    public String video;
    public String ctype;
    public String updateTime;

    private boolean isWatched = false;      //是否已看过
    private boolean isRandomLook;           //手动切换的视频

    private boolean isTop1 = false;         //是否是排行版第一位


    public boolean isWatched() {
        return isWatched;
    }

    public void setWatched(boolean watched) {
        isWatched = watched;
    }

    public boolean isRandomLook() {
        return isRandomLook;
    }

    public void setRandomLook(boolean randomLook) {
        isRandomLook = randomLook;
    }

    public boolean isTop1() {
        return isTop1;
    }

    public void setTop1(boolean top1) {
        isTop1 = top1;
    }


    //https地址替换为http
    public String getVideoUrl() {
        if (video == null)
            return null;
        Uri uri = Uri.parse(video);
        String scheme = uri.getScheme();
        return "https".equals(scheme) ? video.replace("https", "http") : video;
    }

    public String getTitle(String title) {
        // Only null falls back; an empty title is returned as is, unlike the TextUtil.isEmpty
        // checks below.
        return this.title != null ? this.title : title;

    }

    public String getPlayNum(String playNum) {
        return !TextUtil.isEmpty(this.playNum) ? this.playNum : playNum;
    }

    public String getDuration(String duration) {
        // A duration of "0" counts as missing, so "0" with fallback "--" returns "--".
        return !TextUtil.isEmpty(this.duration) && !"0".equals(this.duration) ? this.duration : duration;
    }


    public String getPic(String pic) {
        return !TextUtil.isEmpty(this.pic) ? this.pic : pic;
    }
}
