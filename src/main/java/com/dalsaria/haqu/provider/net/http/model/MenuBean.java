/*
 * Holds the menu tag list in cate. Unlike most response types here, TagsBean has setters and a
 * two-argument constructor, so tags can also be built or changed on the client side.
 */
package com.dalsaria.haqu.provider.net.http.model;

import java.io.Serializable;
import java.util.List;

/**
 * 首页菜单标签（tv/catelist）
 */
public class MenuBean extends HaQuTvBaseBean {
    private List<TagsBean> cate;

    public List<TagsBean> getCate() {
        return cate;
    }

    public static class TagsBean implements Serializable {
        private String id;
        private String name;
        /**
         * focusPic and unFocusPic are ints, not strings, and both are 0 until they are set.
         */
        private int focusPic;
        private int unFocusPic;
        /**
         * This is client-side state, false until setFocus is called.
         */
        private boolean focus;

        public TagsBean() {
        }

        /**
         * Builds a tag from only an id and a name; the pictures stay 0 and focus stays false.
         */
        public TagsBean(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getFocusPic() {
            return focusPic;
        }

        public void setFocusPic(int focusPic) {
            this.focusPic = focusPic;
        }

        public int getUnFocusPic() {
            return unFocusPic;
        }

        public void setUnFocusPic(int unFocusPic) {
            this.unFocusPic = unFocusPic;
        }

        public boolean isFocus() {
            return focus;
        }

        public void setFocus(boolean focus) {
            this.focus = focus;
        }
    }
}
