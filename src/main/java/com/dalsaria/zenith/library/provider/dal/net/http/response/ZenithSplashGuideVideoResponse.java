/*
 * Response that carries the splash video fields; the URL comes from the lowercase JSON key
 * videourl, the same as the field name.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.response;


/**
 * The splash guide video.
 */
public class ZenithSplashGuideVideoResponse extends ZenithBaseHttpResponse {

    private String videourl;

    private Long duration;

    public String getVideourl() {
        return videourl;
    }

    public Long getDuration() {
        return duration;
    }
}
