/*
 * Carries one text field, content, on top of the common base fields.
 */
package com.dalsaria.haqu.provider.net.http.model;

/**
 * 段子
 */
public class JokeBean extends HaQuTvBaseBean {
    private String content;

    public String getContent() {
        return content;
    }
}
