package com.dalsaria.haqu.provider.db.model;

import java.io.Serializable;

/**
 * 一个应用安装包的下载状态
 */
public class ApkInfo implements Serializable {
    private String id;
    private int type;
    private int progress;
    private int status;
    private String filePath;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getProgress() {
        return progress;
    }

    public int getStatus() {
        return status;
    }

    public String getFilePath() {
        return filePath;
    }
}
