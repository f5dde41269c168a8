/*
 * Runs as a started service that maps action strings from incoming intents onto one
 * DownloadManager created in onCreate. Per-entry actions (submit, replace, pause, remove) read a
 * serialized ApkInfo extra and hand it to a small wrapper method. Queue-wide actions (start, pause
 * or wait current or all, remove all, cellular notice) call the manager directly. ACTION_STOP
 * stops the manager and then the service itself; unknown actions and intents without an action are
 * ignored.
 */
package com.dalsaria.haqu.provider.net.http.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.dalsaria.haqu.provider.db.model.ApkInfo;
import com.dalsaria.xfunc.utils.ObservableUtils;

public class DownloadService extends Service {
    private DownloadManager downloadManager;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        downloadManager = new DownloadManager();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);

        // Not sticky: after the process is killed, downloads resume only when a new start intent
        // arrives.
        return Service.START_NOT_STICKY;
    }

    private void handleIntent(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "com.dalsaria.haqutv.ACTION_START":
                // Missing extra reads as false, so a start without the flag gets no cellular
                // notice.
                boolean param = intent.getBooleanExtra("com.dalsaria.haqutv.ACTION_START_PARAM_CELLULAR_NOTIFY", false);
                downloadManager.start(param);
                break;

            case "com.dalsaria.haqutv.ACTION_SUBMIT":
                // The submit and replace extras use bare keys without the package prefix that the
                // other extras carry, so senders must use exactly these strings.
                ApkInfo entry = (ApkInfo) intent.
                        getSerializableExtra("ACTION_SUBMIT_PARAM_ENTRY");
                ObservableUtils.accept(entry, this::waitApk);
                break;

            case "com.dalsaria.haqutv.ACTION_SUBMIT_REPLACE":
                ApkInfo entry3 = (ApkInfo) intent.
                        getSerializableExtra("ACTION_SUBMIT_REPLACE_PARAM_ENTRY");
                ObservableUtils.accept(entry3, this::resumeApk);
                break;

            case "com.dalsaria.haqutv.ACTION_PAUSE":
                ApkInfo entry2 = (ApkInfo) intent.
                        getSerializableExtra("com.dalsaria.haqutv.ACTION_PAUSE_ENTRY");
                ObservableUtils.accept(entry2, this::pauseApk);
                break;

            case "com.dalsaria.haqutv.ACTION_PAUSE_CURRENT":
                downloadManager.pauseCurrent();
                break;

            case "com.dalsaria.haqutv.ACTION_PAUSE_ALL":
                downloadManager.pauseAll();
                break;

            case "com.dalsaria.haqutv.ACTION_WAIT_CURRENT":
                downloadManager.waitCurrent();
                break;

            case "com.dalsaria.haqutv.ACTION_WAIT_ALL":
                downloadManager.waitAll();
                break;

            case "com.dalsaria.haqutv.ACTION_STOP":
                // The manager is stopped before stopSelf so its work ends while the service is
                // still alive.
                downloadManager.stop();
                stopSelf();
                break;

            case "com.dalsaria.haqutv.ACTION_REMOVE":
                ObservableUtils.accept((ApkInfo) intent.getSerializableExtra(
                        "com.dalsaria.haqutv.ACTION_REMOVE_PARAM_ENTRY"), this::removeApk);
                break;

            case "com.dalsaria.haqutv.ACTION_REMOVE_ALL_DOWNLOADING":
                downloadManager.removeAllDownloading();
                break;

            case "com.dalsaria.haqutv.ACTION_REMOVE_ALL_DOWNLOADED":
                downloadManager.removeAllDownloaded();
                break;
            case "com.dalsaria.haqutv.ACTION_NOTIFY_NETCELLULAR_DATA":
                downloadManager.notifyNetCellularData();
                break;
        }
    }

    /**
     * Package-private wrappers give handleIntent method references to pass to
     * ObservableUtils.accept along with the entry.
     */
    void removeApk(ApkInfo entry) {
        downloadManager.removeApk(entry);
    }

    void pauseApk(ApkInfo entry) {
        downloadManager.pauseApk(entry);
    }

    void waitApk(ApkInfo entry) {
        downloadManager.waitApk(entry);
    }

    void resumeApk(ApkInfo entry) {
        downloadManager.resumeApk(entry);
    }

}
