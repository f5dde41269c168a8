/*
 * Holds a list of news items in data, each with an id, title, url and site. A play flag is set by
 * the client. The flag is the only field with a setter, and it is false until setPlay is called.
 */
package com.dalsaria.haqu.provider.net.http.model;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯内容（tv/vst）
 */
public class NewsContentBean extends HaQuTvBaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String title;
        private String url;
        private String site;
        private boolean play;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Returns title, or the fallback when title is null. Only null triggers the fallback: for
         * example, a null title with fallback "untitled" returns "untitled".
         */
        public String getTitle(String replaceString) {
            return title != null ? title : replaceString;
        }

        public String getUrl() {
            return url;
        }

        public String getSite() {
            return site;
        }

        public boolean isPlay() {
            return play;
        }

        public void setPlay(boolean play) {
            this.play = play;
        }
    }
}
