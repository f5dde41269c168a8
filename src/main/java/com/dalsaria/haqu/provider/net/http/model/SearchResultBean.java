/*
 * Holds the search hits in data as VideoItemBean entries; it is null when unset.
 */
package com.dalsaria.haqu.provider.net.http.model;

import java.util.List;

/**
 * 搜索结果（hqtv/search）
 */
public class SearchResultBean extends HaQuTvBaseBean {
    private List<VideoItemBean> data;

    public List<VideoItemBean> getData() {
        return data;
    }
}
