/*
 * Serializable video entry whose public fields are filled from outside. Its getters substitute a
 * caller's fallback string for missing values.
 */
package com.dalsaria.haqu.provider.net.http.model;

import android.net.Uri;

import com.dalsaria.haqu.util.CharSequenceUtils;

import java.io.Serializable;

public class VideoItemBean implements Serializable {


    public String cate; // 类型
    public String title;
    public String duration;
    public String pic;
    public String video;
    public String id;
    public String playNum;
    private boolean isRandomLook;
    public String ctype; // 视频类型
    private boolean isWatched = false; // 是否已观看
    private boolean isTop1 = false; // 是否为 TOP1
    public String updateTime;
    public String tag;
    public String sid = "0"; // 所属专题，不在专题中为 "0"

    public boolean isWatched() {
        return isWatched;
    }

    public void setWatched(boolean watched) {
        this.isWatched = watched;
    }

    public boolean isRandomLook() {
        return isRandomLook;
    }

    public void setRandomLook(boolean randomLook) {
        this.isRandomLook = randomLook;
    }

    public boolean isTop1() {
        return isTop1;
    }

    public void setTop1(boolean top1) {
        this.isTop1 = top1;
    }

    public String getVideoUrl() {
        if (video == null) {
            return null;
        }
        String videoUrl;
        Uri uri = Uri.parse(video);
        String scheme = uri.getScheme();
        if ("https".equals(scheme)) {
            videoUrl = video.replace("https", "http");
        } else {
            videoUrl = video;
        }
        return videoUrl;
    }

    /**
     * Only null triggers the fallback; unlike the other getters, an empty title is returned as it
     * is.
     */
    public String getTitle(String replaceString) {
        return title != null ? title : replaceString;
    }

    public String getPlayNum(String replaceString) {
        return !CharSequenceUtils.isEmpty(playNum) ? playNum : replaceString;
    }

    public String getDuration(String replaceString) {
        // Both empty and "0" count as missing, so "0" gives replaceString while "03:12" stays
        // "03:12".
        return !CharSequenceUtils.isEmpty(duration) && !"0".equals(duration) ? duration : replaceString;
    }

    public String getPic(String replaceString) {
        return !CharSequenceUtils.isEmpty(pic) ? pic : replaceString;
    }
}
