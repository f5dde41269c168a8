/*
 * Serializable holder for a device ID and a file size, both kept as strings and reachable through
 * public fields or through getters and setters.
 */
package com.dalsaria.haqu.analyze;

import java.io.Serializable;

public class DeviceFileInfo implements Serializable{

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
