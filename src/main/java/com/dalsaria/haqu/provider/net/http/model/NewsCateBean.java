/*
 * Holds the list of news categories in data. Each CateBean has a read-only id and name plus a
 * focus flag that only the client sets. The flag starts false.
 */
package com.dalsaria.haqu.provider.net.http.model;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯分类（tv/vstitems）
 */
public class NewsCateBean extends HaQuTvBaseBean {
    private List<CateBean> data;

    public List<CateBean> getData() {
        return data;
    }

    public static class CateBean implements Serializable {
        private String id;
        private String name;
        private boolean focus;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isFocus() {
            return focus;
        }

        public void setFocus(boolean focus) {
            this.focus = focus;
        }
    }
}
