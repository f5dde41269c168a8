/*
 * Answers three state questions using platform services: whether the current process has the
 * expected Zenith name, whether a package is installed, and whether an active network is
 * connected. Each returns false rather than throwing when the service has no answer.
 */
package com.dalsaria.zenith.library.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.ZenithApplication;

/**
 * 应用、进程与网络状态
 */
public class ZenithAppUtil {

    /**
     * 当前进程是否为Zenith进程（包名 + R.string.zenith_process_name）
     */
    public static boolean isZenithProcess(Context context) {
        String zenithProcessName = context.getPackageName() + ZenithResUtil.getString(R.string.zenith_process_name);
        // Called on the built name, so a null from getCurrentProcessName gives false instead of
        // throwing.
        return zenithProcessName.equals(getCurrentProcessName(context));
    }

    private static String getCurrentProcessName(Context context) {
        // From API 28 the name comes from Application.getProcessName; older versions search the
        // running processes for this pid.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        // Null when no running process matches or the list is unavailable.
        return null;
    }

    /**
     * 指定包名的应用是否已安装
     */
    public static boolean isAppExist(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) ZenithApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as unavailable.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
