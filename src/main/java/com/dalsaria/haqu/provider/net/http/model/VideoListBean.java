/*
 * Pairs one video with a list of related VideoItemBean entries. Both are null when unset, and the
 * getter for video is named getvideo.
 */
package com.dalsaria.haqu.provider.net.http.model;

import java.util.List;

/**
 * 视频详情及相关视频（hqtv/video）
 */
public class VideoListBean extends HaQuTvBaseBean {
    private VideoItemBean video;
    private List<VideoItemBean> items;

    public VideoItemBean getvideo() {
        return video;
    }

    public List<VideoItemBean> getItems() {
        return items;
    }
}
