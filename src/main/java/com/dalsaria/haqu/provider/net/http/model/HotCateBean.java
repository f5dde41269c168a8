/*
 * Splits the home-page payload into named sections. Four sections (play, rec, hot and items) share
 * the VideoItemBean shape. The roll, hotserie, todaynews and channel sections each use their own
 * entry type. Every field is read-only here and stays null when the response does not fill it, so
 * callers check each list before iterating. The nested types implement Serializable, directly or
 * through their parent, so single entries can be handed to other screens.
 */
package com.dalsaria.haqu.provider.net.http.model;

import java.io.Serializable;
import java.util.List;

/**
 * 首页数据（tv/index）
 */
public class HotCateBean extends HaQuTvBaseBean {
    /**
     * Because play, rec, hot and items all hold VideoItemBean, code taking a List<VideoItemBean>
     * accepts any of them.
     */
    private List<VideoItemBean> play;
    private List<RollBean> roll;
    private List<HotSeriesBean> hotserie;
    private List<TodayNews> todaynews;
    private List<VideoItemBean> rec;
    private List<ChannelBean> channel;
    private List<VideoItemBean> hot;
    private List<VideoItemBean> items;

    public List<VideoItemBean> getPlay() {
        return play;
    }

    public List<RollBean> getRoll() {
        return roll;
    }

    public List<HotSeriesBean> getHotserie() {
        return hotserie;
    }

    public List<TodayNews> getTodaynews() {
        return todaynews;
    }

    public List<VideoItemBean> getRec() {
        return rec;
    }

    public List<ChannelBean> getChannel() {
        return channel;
    }

    public List<VideoItemBean> getHot() {
        return hot;
    }

    public List<VideoItemBean> getItems() {
        return items;
    }

    /**
     * A VideoItemBean with one extra picture field, icopic. The other getters only return fields
     * inherited from VideoItemBean, so they read exactly what the base object holds.
     */
    public static class RollBean extends VideoItemBean {
        private String icopic;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public String getIcopic() {
            return icopic;
        }

        public String getVideo() {
            return video;
        }

        public String getDuration() {
            return duration;
        }

        public String getPlayNum() {
            return playNum;
        }

        public String getCate() {
            return cate;
        }

        public String getCtype() {
            return ctype;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getTag() {
            return tag;
        }
    }

    /**
     * A series entry with summary fields only and no video list. ctype and updateTime are kept as
     * unparsed strings.
     */
    public static class HotSeriesBean implements Serializable {
        private String id;
        private String title;
        private String pic;
        private String ctype;
        private String updateTime;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public String getCtype() {
            return ctype;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }

    /**
     * 首页的热门频道，与频道列表的频道是同一种数据
     */
    public static class ChannelBean extends HotChannelBean.ChannelBean {
    }

    /**
     * A headline entry carrying only an id and a title, with no link or body.
     */
    public static class TodayNews implements Serializable {
        private String newsId;
        private String title;

        public String getNewsId() {
            return newsId;
        }

        public String getTitle() {
            return title;
        }
    }
}
