/*
 * Holds the same ApkInfo object the downloader keeps changing, so a subscriber sees its values as
 * they are when read.
 */
package com.dalsaria.haqu.event;

import com.dalsaria.haqu.provider.db.model.ApkInfo;

/**
 * Posted on the RxBus each time a package download changes its progress or state.
 */
public class ApkEvent {
    private final ApkInfo apkInfo;

    public ApkEvent(ApkInfo apkInfo) {
        this.apkInfo = apkInfo;
    }

    public ApkInfo getApkInfo() {
        return apkInfo;
    }
}
