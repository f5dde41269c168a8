/*
 * Holds the guide video URL and its duration. Only the constructor sets them, and the boxed
 * duration may be null.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.entity;

import java.io.Serializable;

/**
 * The splash guide video: its URL and duration.
 */
public class ZenithGuideVideoEntity implements Serializable {

    private String videoUrl;

    private Long duration;

    public String getVideoUrl() {
        return videoUrl;
    }

    public Long getDuration() {
        return duration;
    }

    public ZenithGuideVideoEntity(String videoUrl, Long duration) {
        this.videoUrl = videoUrl;
        this.duration = duration;
    }
}
