/*
 * Gson-mapped group of preset comments that a player can send.
 */
package com.dalsaria.zenith.library.provider.dal.net.http.entity.online;

import java.io.Serializable;
import java.util.List;

/**
 * A group of ready-made comments a player can send.
 */
public class ZenithOnlineSelfComment implements Serializable {

    private Integer type;

    private String title;

    private List<String> comments;

    public int getType() {
        // A missing type reads as 0 instead of throwing when unboxed.
        return type != null ? type : 0;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getComments() {
        return comments;
    }
}
