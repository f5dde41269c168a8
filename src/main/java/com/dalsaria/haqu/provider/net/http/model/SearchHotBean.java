/*
 * Holds the hot search words in data, each a SearchHotItemBean with only a name.
 */
package com.dalsaria.haqu.provider.net.http.model;

import java.io.Serializable;
import java.util.List;

/**
 * 热门搜索词（hqtv/searchkey）
 */
public class SearchHotBean extends HaQuTvBaseBean {
    private List<SearchHotItemBean> data;

    public List<SearchHotItemBean> getData() {
        return data;
    }

    public static class SearchHotItemBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        /**
         * Returns name, or the given fallback when name is null, so callers can set text without a
         * separate null check.
         */
        public String getName(String replaceString) {
            return name != null ? name : replaceString;
        }
    }
}
