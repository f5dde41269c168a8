/*
 * Holds an int type plus four lists of MenuBean.TagsBean, one normal list and three title lists,
 * with getters and setters that store and return the list references as given.
 */
package com.dalsaria.haqu.provider.net.http.model;

import java.io.Serializable;
import java.util.List;

public class ClassificationListAdapterData implements Serializable{
    private int type;
    private List<MenuBean.TagsBean> titleLarge;
    private List<MenuBean.TagsBean> titleMiddle;
    private List<MenuBean.TagsBean> titleSmall;
    private List<MenuBean.TagsBean> normal;

    public ClassificationListAdapterData() {
    }

    /**
     * Sets only type and normal; the three title lists stay null until their setters are called,
     * so readers must handle null.
     */
    public ClassificationListAdapterData(int type, List<MenuBean.TagsBean> normal) {
        this.type = type;
        this.normal = normal;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<MenuBean.TagsBean> getTitleLarge() {
        return titleLarge;
    }

    public void setTitleLarge(List<MenuBean.TagsBean> titleLarge) {
        this.titleLarge = titleLarge;
    }

    public List<MenuBean.TagsBean> getTitleMiddle() {
        return titleMiddle;
    }

    public void setTitleMiddle(List<MenuBean.TagsBean> titleMiddle) {
        this.titleMiddle = titleMiddle;
    }

    public List<MenuBean.TagsBean> getTitleSmall() {
        return titleSmall;
    }

    public void setTitleSmall(List<MenuBean.TagsBean> titleSmall) {
        this.titleSmall = titleSmall;
    }

    public List<MenuBean.TagsBean> getNormal() {
        // The list itself is returned, not a copy, so changes made through it show up in this
        // object.
        return normal;
    }

    public void setNormal(List<MenuBean.TagsBean> normal) {
        this.normal = normal;
    }
}
