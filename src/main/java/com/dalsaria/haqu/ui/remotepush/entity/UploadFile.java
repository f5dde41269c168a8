/*
 * Mutable record of one received file: UploadHandler sets name, path and type before writing it
 * and time and size afterwards, passing the same object to the listener both times.
 */
package com.dalsaria.haqu.ui.remotepush.entity;

import android.graphics.drawable.Drawable;

public class UploadFile {
    private String name;
    private String filePath;
    /**
     * Time and size are display strings produced by FormatUtils, not raw numbers.
     */
    private String time;
    private String size;
    /**
     * Whatever FileUtils.getFileType returns for the stored file.
     */
    private int fileType;
    private String mimeType;
    /**
     * UploadHandler never sets this.
     */
    private int progress;
    private Drawable icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
