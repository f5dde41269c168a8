/*
 * Installs and clears packages in the cache folder's apk directory, the one DownloadManager writes
 * to.
 */
package com.dalsaria.haqu.install;

import android.content.Context;

import com.dalsaria.haqu.provider.db.model.ApkInfo;
import com.dalsaria.haqu.ui.remotepush.utils.FileOpener;

import java.io.File;

/**
 * Offers downloaded packages to the system installer and deletes them afterwards.
 */
public class InstallManager {
    private final Context context;

    public InstallManager(Context context) {
        this.context = context;
    }

    public boolean canInstall(String filePath) {
        // False for a null path, a missing file or a directory.
        return filePath != null && new File(filePath).isFile();
    }

    public void install(ApkInfo apkInfo) {
        FileOpener.openFile(context, new File(apkInfo.getFilePath()));
    }

    /** Deletes every downloaded package. */
    public void deleteApk() {
        File[] files = new File(context.getCacheDir(), "apk").listFiles();
        // listFiles gives null when the directory does not exist, leaving nothing to delete.
        if (files != null) {
            for (File file : files) {
                FileOpener.deleteFile(file.getAbsolutePath());
            }
        }
    }
}
