/*
 * Reports the active network's connection kind as a short string code taken from the platform's
 * ConnectivityManager.
 */
package com.dalsaria.zenith.library.provider.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 设备信息
 */
public class DeviceInfoUtil {

    /**
     * 当前网络类型："0" 无线, "1" 有线, "2" 移动网络, "-1" 无网络或其它
     */
    public static String getCurrentNetworkType(Context context) {
        // The service can come back null, and this code treats that case the same as having no
        // network.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // An active network that is still connecting or is disconnected counts as none and returns
        // "-1".
        if (info == null || !info.isConnected()) {
            return "-1";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "0";
            case ConnectivityManager.TYPE_ETHERNET:
                return "1";
            case ConnectivityManager.TYPE_MOBILE:
                return "2";
            // Any other type, such as Bluetooth or VPN, also returns "-1", so callers cannot tell
            // it apart from being offline.
            default:
                return "-1";
        }
    }
}
