/*
 * Holds one page of JokeBean entries in data; it is null when unset.
 */
package com.dalsaria.haqu.provider.net.http.model;

import java.util.List;

/**
 * 一页段子
 */
public class JokeListBean extends HaQuTvBaseBean {
    private List<JokeBean> data;

    public List<JokeBean> getData() {
        return data;
    }
}
