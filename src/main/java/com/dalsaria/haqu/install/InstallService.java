/*
 * Runs as a started service that turns intents into calls on an InstallManager created in
 * onCreate. An install request carries a serialized ApkInfo, and the file path is checked before
 * the install runs; a delete request needs no extra. No binder is offered, so clients can only
 * reach it through startService.
 */
package com.dalsaria.haqu.install;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.dalsaria.haqu.provider.db.model.ApkInfo;
import com.dalsaria.xfunc.utils.ObservableUtils;

public class InstallService extends Service {

    private InstallManager installManager;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        installManager = new InstallManager(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        // START_NOT_STICKY tells the system not to recreate the service after killing it unless
        // new start intents are pending.
        return Service.START_NOT_STICKY;
    }

    private void handleIntent(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "com.dalsaria.haqutv.action_install_submit":
                ApkInfo apkInfo = (ApkInfo) intent.getSerializableExtra("com.dalsaria.haqutv.action_install_submit_param_entry");
                if (apkInfo != null) {
                    // canInstall is asked about the entry's file path before install is invoked;
                    // entries it rejects are dropped silently.
                    if (installManager == null || installManager.canInstall(apkInfo.getFilePath())) {
                        ObservableUtils.accept(installManager, manager -> manager.install(apkInfo));
                    }
                }
                break;
            case "com.dalsaria.haqutv.action_delete_apk":
                ObservableUtils.accept(installManager, InstallManager::deleteApk);
                break;
        }
    }
}
