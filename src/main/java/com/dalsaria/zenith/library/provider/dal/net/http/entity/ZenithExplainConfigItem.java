/*
 * Gson-mapped title and content of one explanatory paragraph; each is null when the JSON leaves it
 * out.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.entity;

import java.io.Serializable;

/**
 * One paragraph of the rules, questions or about pages.
 */
public class ZenithExplainConfigItem implements Serializable {

    private String title;

    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
