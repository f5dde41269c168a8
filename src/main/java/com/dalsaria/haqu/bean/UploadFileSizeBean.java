/*
 * Carries a device id and a file size, both as plain strings, through public fields and matching
 * getters and setters; no value is checked or parsed.
 */
package com.dalsaria.haqu.bean;

import java.io.Serializable;

public class UploadFileSizeBean implements Serializable {
    public String deviceId;
    public String fileSize;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }
}
