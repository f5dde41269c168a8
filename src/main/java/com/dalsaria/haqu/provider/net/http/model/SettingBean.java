/*
 * A mutable title/value pair plus an update flag. Unlike the response beans, it can be built
 * directly with the two-argument constructor and changed through setters.
 */
package com.dalsaria.haqu.provider.net.http.model;

/**
 * 设置页的一行
 */
public class SettingBean extends HaQuTvBaseBean {
    private String title;
    private String value;
    /**
     * update is false unless setUpdate(true) is called; the constructors never set it.
     */
    private boolean update;

    public SettingBean() {
    }

    public SettingBean(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
