/*
 * Holds three read-only values of a recommended app; Gson fills the private fields directly
 * because there are no setters, and fields missing from the JSON stay 0.
 */
package com.dalsaria.haqu.ui.remotepush.entity;

import java.io.Serializable;

/**
 * An app a phone recommends to the TV, read from the JSON it posts to /sendappinfo.
 */
public class RecommendApp implements Serializable {
    private float rating;
    private long fileSize;
    private long lastModified;

    public float getRating() {
        return rating;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getLastModified() {
        return lastModified;
    }
}
