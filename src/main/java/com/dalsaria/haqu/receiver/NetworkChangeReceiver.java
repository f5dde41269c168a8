/*
 * Turns system network broadcasts into toast messages about losing or regaining connectivity.
 * onReceive first filters the broadcast: Wi-Fi state changes pass only when they settle on
 * connected or disconnected, and connectivity changes always pass. It then asks
 * ConnectivityManager for the active network and reports disconnected when there is none or it is
 * not connected. notifyNetworkChange keeps the last reported state in the receiver instance, so a
 * connected toast appears only right after a reported disconnect.
 */
package com.dalsaria.haqu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.wifi.WifiManager;

import com.dalsaria.haqu.util.ToastUtils;

/**
 * 网络变化广播接收者
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    private boolean lastDisconnected;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Despite its name, this flag means the broadcast is worth checking. The real connection
        // state is read from ConnectivityManager further down, and any other action leaves the
        // flag false and returns early.
        boolean isConnect = false;
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {//wifi
            NetworkInfo networkInfo = intent
                    .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (networkInfo == null) {
                return;
            }

            DetailedState state = networkInfo.getDetailedState();
            // Intermediate Wi-Fi states such as connecting are ignored, so only settled
            // transitions trigger a check.
            if (DetailedState.DISCONNECTED.equals(state) ||DetailedState.CONNECTED.equals(state)) {
                isConnect = true;
            }

        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            int networkType = intent.getIntExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, 0);
            if(networkType == ConnectivityManager.TYPE_ETHERNET) {//以太网

            }
            isConnect = true;
        }

        if (!isConnect) return;

        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        //目前网络链接的信息
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null) {
            boolean network = activeNetInfo.isConnected();//网络是否已连接
            int type = activeNetInfo.getType();
            if (!network) {
                notifyNetworkChange(context, true);// 断网了

            }else {
                notifyNetworkChange(context, false);// 连上网了

            }
        } else {
            notifyNetworkChange(context, true);// 断网了
        }
    }

    /**
     * Every disconnect shows a toast, even repeated ones, but a connect shows one only when
     * lastDisconnected is true. Since the field starts false, a connected broadcast before any
     * disconnect stays silent. For example, disconnect, disconnect, connect gives two disconnected
     * toasts and then one connected toast.
     */
    private void notifyNetworkChange(Context context, boolean disconnected) {
        // 仅在断网时，或断网后恢复连接时提示
        if(disconnected || lastDisconnected){
            lastDisconnected = disconnected;
            ToastUtils.showToast(context,disconnected?"网络断开连接":"网络已连接");
        }
    }
}
