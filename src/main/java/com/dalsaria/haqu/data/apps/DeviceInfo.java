/*
 * Lazily created singleton bound to the application object; package version data are looked up on
 * every call, while the device id is worked out once and cached. getVersion, getVcode and getOs
 * are aliases that return the same values as their counterparts.
 */
package com.dalsaria.haqu.data.apps;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.dalsaria.haqu.HaquApplication;
import com.dalsaria.haqu.util.Md5Utils;

/**
 * 设备与应用信息，请求的公共参数取自这里
 */
public class DeviceInfo {
    private static DeviceInfo instance;
    private final Context context;
    private String deviceId;

    private DeviceInfo(Context context) {
        this.context = context;
    }

    public static synchronized DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo(HaquApplication.getInstance());
        }
        return instance;
    }

    /**
     * Any failure, such as the package not being found, gives null; callers turn that into an
     * empty name or version code 0.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public String getVersionName() {
        return getVersionName(context);
    }

    public String getVersion() {
        return getVersionName(context);
    }

    public String getVersionCode() {
        PackageInfo info = packageInfo(context);
        return String.valueOf(info == null ? 0 : info.versionCode);
    }

    public String getVcode() {
        return getVersionCode();
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getOs() {
        return getOsVersion();
    }

    public String getCpu() {
        // The first SUPPORTED_ABIS entry is the device's preferred ABI; an empty array gives an
        // empty string.
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    public String getChannel() {
        return AnalyticsInitializer.getChannel(context);
    }

    public synchronized String getDeviceId() {
        // Synchronized so only one caller works out the id at a time; a null from getDeviceId2 is
        // not cached, so the lookup runs again on the next call.
        if (deviceId == null) {
            try {
                deviceId = DeviceInfo2.getDeviceId2(context);
            } catch (Exception e) {
                // no telephony access: the id is made of the other parts
                deviceId = Md5Utils.md5(DeviceInfo2.getModel() + DeviceInfo2.getBrand() + DeviceInfo2.getNetworkId(context));
            }
        }
        return deviceId;
    }

    public String getDeviceName() {
        return Build.DEVICE;
    }

    public String getModel() {
        return DeviceInfo2.getModel();
    }

    public String getBrand() {
        return DeviceInfo2.getBrand();
    }

    public String getDeviceType() {
        // Reads Build.MODEL directly, while getModel goes through DeviceInfo2.
        return Build.MODEL;
    }
}
