/*
 * Wraps one channel: its metadata plus its list of videos. ChannelBean is also the element type of
 * the channel list response and the parent of the home-page channel entry. A change to its fields
 * therefore reaches all three responses.
 */
package com.dalsaria.haqu.provider.net.http.model;

import java.io.Serializable;
import java.util.List;

/**
 * 频道详情（hqtv/channel）
 */
public class HotChannelBean extends HaQuTvBaseBean {
    private ChannelBean channel;

    public ChannelBean getChannel() {
        return channel;
    }

    public static class ChannelBean implements Serializable {
        private String id;
        private String title;
        private String logo;
        private String pic;
        /**
         * num is kept as a string, not parsed to a number.
         */
        private String num;
        private String description;
        private List<VideoItemBean> items;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }

        public String getPic() {
            return pic;
        }

        public String getNum() {
            return num;
        }

        public String getDescription() {
            return description;
        }

        public List<VideoItemBean> getItems() {
            return items;
        }

        /**
         * items is the only mutable field, so the video list can be replaced after the bean is
         * filled while the metadata stays read-only.
         */
        public void setItems(List<VideoItemBean> items) {
            this.items = items;
        }
    }
}
