/*
 * Derives one device identifier by joining telephony IDs, the build model and brand, and a
 * network-based ID into one string, then MD5-hashing it. getDeviceId2 takes every part from the
 * other methods. When there is no subscriber ID, getImsi substitutes a hash of the remaining
 * parts. getNetworkId falls back from the Wi-Fi MAC to the serial plus the Android ID.
 */
package com.dalsaria.haqu.data.apps;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dalsaria.haqu.util.Md5Utils;

/**
 * @ 类说明：设备统一标识生成类
 */

public class DeviceInfo2 {
    public static boolean debugEnabled = false;

    public static String getDeviceId2(Context context) {
        // The parts are joined with no separator before hashing, so a change in any part, or in
        // their order, changes the ID.
        return Md5Utils.md5(getImei(context) + getImsi(context) + getModel() + getBrand() +getNetworkId(context));
    }

    public static String getImei(Context context) {
        String identifier = "";
        // Any exception from the telephony lookup is swallowed and an empty string is returned. A
        // null or empty device ID also gives an empty string, and spaces are removed from a
        // non-empty one.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            identifier = tm.getDeviceId();
            if (identifier != null && identifier.length() > 0) {
                identifier = identifier.replace(" ", "");
            } else {
                identifier = "";
            }
        } catch (Exception e) {
        }

        return identifier;
    }

    public static String getImsi(Context context) {
        // Unlike getImei, this lookup has no try block, so an exception from the telephony service
        // reaches the caller.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String identifier = tm.getSubscriberId();
        if (identifier != null && identifier.length() > 0) {
            identifier.replace(" ", "");
            if (TextUtils.isEmpty(identifier)) {
                identifier = getFallbackId(context);
            }
        } else {
            // With no subscriber ID, the MD5 of IMEI, model, brand and network ID is used instead,
            // so getDeviceId2 then hashes that hash together with the same parts.
            identifier = getFallbackId(context);
        }

        return identifier;
    }

    private static String getFallbackId(Context context) {
        return Md5Utils.md5(getImei(context) + getModel() + getBrand() + getNetworkId(context));
    }

    public static String getModel() {
        String identifier = Build.MODEL;

        if (identifier != null && identifier.length() > 0) {
        } else {
            identifier = "";
        }

        return identifier;
    }

    public static String getBrand() {
        String identifier = Build.BRAND;

        if (identifier != null && identifier.length() > 0) {
        } else {
            identifier = "";
        }

        return identifier;
    }

    public static String getNetworkId(Context context) {
        String networkMac = "";
        // From API 23 on, the MAC is never read, and the result is the serial and the Android ID
        // joined by a hyphen. Below API 23 the Wi-Fi MAC is used, and the same
        // serial-hyphen-Android-ID form replaces it when there is no connection info or the MAC is
        // empty.
        if (Build.VERSION.SDK_INT >= 23) {
            networkMac = getSerial() + "-" + getAndroidId(context);
        } else {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wm.getConnectionInfo();
            if (wifiInfo != null) {
                networkMac = wifiInfo.getMacAddress();
            }
            if (TextUtils.isEmpty(networkMac)) {
                networkMac = getSerial() + "-" + getAndroidId(context);
            }
        }
        return networkMac;
    }

    public static String getSerial() {
        return Build.SERIAL;
    }

    public static String getAndroidId(Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
