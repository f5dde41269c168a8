/*
 * Caches device identifiers and package info for the whole process in a lazily created singleton.
 * Each value is computed on first request from the application that ZenithProviderApplication
 * holds, so setApplication must have run before any getter. Because the getters are synchronized,
 * each value is computed only once even under concurrent first calls.
 */
package com.dalsaria.zenith.library.provider.bll.application.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dalsaria.zenith.library.provider.bll.application.ZenithProviderApplication;
import com.dalsaria.zenith.library.provider.util.ZenithEutheniaTool;

/**
 * 应用与设备信息，首次读取后缓存
 */
public class ZenithProviderApplicationInfo {

    private static class Holder {
        private static final ZenithProviderApplicationInfo INSTANCE = new ZenithProviderApplicationInfo();
    }

    public static ZenithProviderApplicationInfo getInstance() {
        return Holder.INSTANCE;
    }

    private String deviceId;
    private String deviceEid;
    private PackageInfo packageInfo;

    private Context getContext() {
        return ZenithProviderApplication.getInstance().getApplication();
    }

    public synchronized String getDeviceId() {
        if (deviceId == null) {
            // Once computed, the id is kept for the life of the process; a null result is computed
            // again on the next call.
            deviceId = ZenithEutheniaTool.generateDeviceId(getContext());
        }
        return deviceId;
    }

    public synchronized String getDeviceEid() {
        if (deviceEid == null) {
            deviceEid = ZenithEutheniaTool.generateAppId(getContext());
        }
        return deviceEid;
    }

    public String getPackageName() {
        return getContext().getPackageName();
    }

    public int getVersionCode() {
        PackageInfo info = getPackageInfo();
        // Returns 0 when the package lookup fails.
        return info == null ? 0 : info.versionCode;
    }

    public String getVersionName() {
        PackageInfo info = getPackageInfo();
        // Returns an empty string when the package lookup fails.
        return info == null ? "" : info.versionName;
    }

    /**
     * A failed lookup is not cached, so later calls try it again.
     */
    private synchronized PackageInfo getPackageInfo() {
        if (packageInfo == null) {
            try {
                // Flag 0 asks PackageManager for no optional package data.
                packageInfo = getContext().getPackageManager().getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
        return packageInfo;
    }
}
