/*
 * Answers two connectivity questions through the system ConnectivityManager, using one lazily
 * built shared instance. isNetworkAvailable looks only at the active network, while isConnected
 * scans every network the manager reports and accepts any that is in the CONNECTED state. Both
 * return false when the context, the manager or the network information is missing.
 */
package com.dalsaria.haqu.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStatus {

    /**
     * The holder class is loaded, and the instance built, on the first getInstance call; class
     * initialization makes this race-free without locking.
     */
    private static final class InstanceHolder {
        static NetworkStatus instance = new NetworkStatus();
    }

    public static NetworkStatus getInstance() {
        return InstanceHolder.instance;
    }

    public boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo networkinfo = manager.getActiveNetworkInfo();
                if (networkinfo != null) {
                    // isAvailable reports whether a connection is possible, which can be true
                    // before the connection is established.
                    return networkinfo.isAvailable();
                }
            }
        }
        return false;
    }

    public boolean isConnected(Context context) {
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo[] networkinfo = manager.getAllNetworkInfo();
                if (networkinfo != null) {
                    // Null entries are skipped, and the first CONNECTED entry ends the scan with
                    // true.
                    for (NetworkInfo info : networkinfo) {
                        if (info != null) {
                            if (info.getState() == NetworkInfo.State.CONNECTED) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }


}
