/*
 * Holds one section for a list adapter: a type, a title, an id and four separate VideoItemBean
 * lists. Every field is null or 0 until set. Each setter stores the caller's own list, so later
 * changes to that list show through the getters.
 */
package com.dalsaria.haqu.provider.net.http.model;

import java.util.List;

public class ClassificationAdapterData {
    private int type;
    private String title;
    private String id;
    private List<VideoItemBean> newsList;
    private List<VideoItemBean> hotList;
    private List<VideoItemBean> allVideoList;
    /**
     * Each list is set and read on its own, and nothing here keeps the four in step.
     */
    private List<VideoItemBean> totalVideoList;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<VideoItemBean> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<VideoItemBean> newsList) {
        this.newsList = newsList;
    }

    public List<VideoItemBean> getHotList() {
        return hotList;
    }

    public void setHotList(List<VideoItemBean> hotList) {
        this.hotList = hotList;
    }

    public List<VideoItemBean> getAllVideoList() {
        return allVideoList;
    }

    public void setAllVideoList(List<VideoItemBean> allVideoList) {
        this.allVideoList = allVideoList;
    }

    public void setTotalVideoList(List<VideoItemBean> totalVideoList) {
        this.totalVideoList = totalVideoList;
    }

    public List<VideoItemBean> getTotalVideoList() {
        return totalVideoList;
    }

}
