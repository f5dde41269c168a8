/*
 * Serializable model of the home index response. It holds the status fields, the daily new videos,
 * the special topics, a page number, and a total kept as text.
 */
package com.dalsaria.haqu.bean;

import com.dalsaria.haqu.provider.net.http.model.VideoItemBean;

import java.io.Serializable;
import java.util.List;

public class HomeIndexBean implements Serializable {
    public int code;
    public boolean result;
    public String message;
    public List<VideoItemBean> items;          //首页每日上新
    public List<HomeIndexSpecial> special;     //首页专题
    public int pageNum;
    public String total;
}
