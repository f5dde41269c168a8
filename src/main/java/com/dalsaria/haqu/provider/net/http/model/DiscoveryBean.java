/*
 * Holds a list of topic entries, each with an id, a title and a picture, all read-only here. The
 * list stays null when nothing sets it. Entries implement Serializable, so they can be written to
 * a Bundle.
 */
package com.dalsaria.haqu.provider.net.http.model;

import java.io.Serializable;
import java.util.List;

/**
 * 专题列表（hqtv/mgserielist）
 */
public class DiscoveryBean extends HaQuTvBaseBean {
    private List<MgserieBean> mgserie;

    public List<MgserieBean> getMgserie() {
        return mgserie;
    }

    public static class MgserieBean implements Serializable {
        private String id;
        private String title;
        private String pic;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }
    }
}
