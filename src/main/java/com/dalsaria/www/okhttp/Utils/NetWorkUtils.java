/*
 * Answers whether the device has a connected active network, through one shared instance.
 */
package com.dalsaria.www.okhttp.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * <p/>
 * <p/>
 * 描述：网络连接状态
 */
public class NetWorkUtils {

    private static final NetWorkUtils mSingleton = new NetWorkUtils();

    public static NetWorkUtils getSingleton() {
        return mSingleton;
    }

    public boolean isConnectingToInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service, or no active network, counts as not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
