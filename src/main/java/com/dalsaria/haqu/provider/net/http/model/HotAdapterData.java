/*
 * Serializable holder for one floor of a hot-content screen: its type, title and id, several lists
 * of VideoItemBean and HotCateBean items, and two key flags. Setters store the given lists
 * directly and getters return them, so all sharing is by reference, and unset lists stay null.
 * Serializing an instance also serializes every non-null list and its elements, so those element
 * types must be serializable too.
 */
package com.dalsaria.haqu.provider.net.http.model;

import java.io.Serializable;
import java.util.List;

public class HotAdapterData implements Serializable{


    private int type;
    private String title; // 楼层名称
    private String id;// 楼号
    private List<VideoItemBean> playList;// 当前楼层，播放内容
    private List<HotCateBean.RollBean> rollList;// 今日推荐，轮播图
    private List<HotCateBean.HotSeriesBean> hotSeriesList;// 今日剧集推荐
    private List<VideoItemBean> recList;// 今日视频
    private List<HotCateBean.ChannelBean> hotChannelList;// 热门分类
    private List<VideoItemBean> hotVideoList;// 热门视频
    private List<VideoItemBean> allHotVideoList;
    private List<HotCateBean.TodayNews> todaynews;//今日资讯
    /**
     * isKeyUp starts true and isKeyDown false, so a fresh instance reads as if up had been
     * pressed. The two flags are set separately, and nothing keeps them mutually exclusive.
     */
    private boolean isKeyUp = true;//是否用户按了上
    private boolean isKeyDown = false;//是否用户按了下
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

    public List<VideoItemBean> getPlayList() {
        return playList;
    }

    public void setPlayList(List<VideoItemBean> playList) {
        this.playList = playList;
    }

    public List<HotCateBean.RollBean> getRollList() {
        return rollList;
    }

    public void setRollList(List<HotCateBean.RollBean> rollList) {
        this.rollList = rollList;
    }

    public List<HotCateBean.HotSeriesBean> getHotSeriesList() {
        return hotSeriesList;
    }

    public void setHotSeriesList(List<HotCateBean.HotSeriesBean> hotSeriesList) {
        this.hotSeriesList = hotSeriesList;
    }

    public List<VideoItemBean> getRecList() {
        return recList;
    }

    public void setRecList(List<VideoItemBean> recList) {
        this.recList = recList;
    }

    public List<HotCateBean.ChannelBean> getHotChannelList() {
        return hotChannelList;
    }

    public void setHotChannelList(List<HotCateBean.ChannelBean> hotChannelList) {
        this.hotChannelList = hotChannelList;
    }

    public List<VideoItemBean> getHotVideoList() {
        return hotVideoList;
    }

    public void setHotVideoList(List<VideoItemBean> hotVideoList) {
        this.hotVideoList = hotVideoList;
    }

    public void setAllHotVideoList(List<VideoItemBean> allHotVideoList) {
        this.allHotVideoList = allHotVideoList;
    }

    public List<VideoItemBean> getAllHotVideoList() {
        return allHotVideoList;
    }

    /**
     * The setter's name differs from the field and the getter (todaynews, getTodaynews), so a
     * rename must cover all three.
     */
    public void setTodayNewsList(List<HotCateBean.TodayNews> todaynews) {
        this.todaynews = todaynews;
    }

    public List<HotCateBean.TodayNews> getTodaynews() {
        return todaynews;
    }

    /**
     * setTodaySeriesKeyDown and setTodaySeriesKeyUp write the flags that isKeyDown and isKeyUp
     * read.
     */
    public void setTodaySeriesKeyDown(boolean isKeyDown) {
        this.isKeyDown = isKeyDown;
    }

    public boolean isKeyDown() {
        return isKeyDown;
    }

    public void setTodaySeriesKeyUp(boolean isKeyUp){
        this.isKeyUp = isKeyUp;
    }

    public boolean isKeyUp() {
        return isKeyUp;
    }

}
