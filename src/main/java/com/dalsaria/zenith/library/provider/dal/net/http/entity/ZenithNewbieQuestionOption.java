/*
 * Gson-mapped option whose key is compared with the question's answer string.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.entity;

import java.io.Serializable;

/**
 * An option of a practice question: its key (A, B, C) and text.
 */
public class ZenithNewbieQuestionOption implements Serializable {

    private String key;

    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
