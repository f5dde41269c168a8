/*
 * Serializable model of one home special topic. It holds the id, title, description, cover image,
 * update time, a video count and the videos the topic contains.
 */
package com.dalsaria.haqu.bean;

import com.dalsaria.haqu.provider.net.http.model.VideoItemBean;

import java.io.Serializable;
import java.util.List;

public class HomeIndexSpecial implements Serializable {
    public String id;
    public String title;       //专题标题
    public String description; //专题描述
    public String pic;         //专题封面
    public String updateTime;
    public int videoNum;       //专题下的视频个数
    public List<VideoItemBean> items;
}
