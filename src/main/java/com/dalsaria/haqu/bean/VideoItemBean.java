/*
 * Serializable model of one video entry, with display text, images, play links and counters all
 * held as strings, and sid defaulting to "0". getVideoUrl returns the play link with https turned
 * into http.
 */
package com.dalsaria.haqu.bean;

import android.net.Uri;

import java.io.Serializable;

public class VideoItemBean implements Serializable {
    public String id;
    public String title;
    public String pic;
    public String bgpic;
    public String video;
    public String videoOriginal;
    public String duration;
    public String updateTime;
    public String playNum;
    public String likeNum;
    public String commentsCount;
    public String isLike;
    public String sid = "0";

    public String getVideoUrl() {
        if (video == null) {
            return null;
        }
        Uri videoUri = Uri.parse(video);
        String scheme = videoUri.getScheme();
        if ("https".equals(scheme)) { //https 地址换成 http 返回
            return video.replace("https", "http");
        }
        return video;
    }
}
