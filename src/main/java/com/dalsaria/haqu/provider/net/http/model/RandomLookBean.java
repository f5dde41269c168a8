/*
 * Holds the follow list of VideoItemBean entries; it is null when unset.
 */
package com.dalsaria.haqu.provider.net.http.model;

import java.util.List;

/**
 * 随便看看（tv/follow、hqtv/follow）
 */
public class RandomLookBean extends HaQuTvBaseBean {
    private List<VideoItemBean> follow;

    public List<VideoItemBean> getFollow() {
        return follow;
    }
}
