/*
 * Three video lists with getters only; a list never assigned reads as null, and each is returned
 * as held rather than copied.
 */
package com.dalsaria.haqu.provider.net.http.model;

import java.util.List;

/**
 * 分类页数据（hqtv/cate）
 */
public class ClassificationBean extends HaQuTvBaseBean {
    private List<VideoItemBean> news;
    private List<VideoItemBean> hot;
    private List<VideoItemBean> items;

    public List<VideoItemBean> getNews() {
        return news;
    }

    public List<VideoItemBean> getHot() {
        return hot;
    }

    public List<VideoItemBean> getItems() {
        return items;
    }
}
