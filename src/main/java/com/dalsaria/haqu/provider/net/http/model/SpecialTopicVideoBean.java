/*
 * Wraps one topic: its id, title, background picture and its videos. MgserieBean here is a
 * different class from DiscoveryBean.MgserieBean. It has bgpic and items where that one has pic,
 * so a list entry cannot be reused as a detail.
 */
package com.dalsaria.haqu.provider.net.http.model;

import java.io.Serializable;
import java.util.List;

/**
 * 专题（hqtv/mgserie）
 */
public class SpecialTopicVideoBean extends HaQuTvBaseBean {
    private MgserieBean mgserie;

    public MgserieBean getMgserie() {
        return mgserie;
    }

    public static class MgserieBean implements Serializable {
        private String id;
        private String title;
        private String bgpic;
        private List<VideoItemBean> items;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getBgpic() {
            return bgpic;
        }

        public List<VideoItemBean> getItems() {
            return items;
        }
    }
}
