/*
 * Mutable download record shared by DownloadManager, its RxBus events and the install service;
 * Serializable so it can travel as an Intent extra.
 */
package com.dalsaria.haqu.provider.db.model;

import java.io.Serializable;

/**
 * 一个应用安装包的下载状态
 */
public class ApkInfo implements Serializable {
    private String id;
    private int type;
    /**
     * Bytes written to the file so far; a resumed download starts from the file's length.
     */
    private long progress;
    /**
     * One of DownloadManager's STATE_ codes, or 0 once the task has been removed.
     */
    private int status;
    private String filePath;
    private String url;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public long getProgress() {
        return progress;
    }

    public int getStatus() {
        return status;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getUrl() {
        return url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
