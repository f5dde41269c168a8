/*
 * Hands a received file to whichever installed app handles its MIME type, using a FileProvider
 * content URI, and deletes files by path through FileUtils.
 */
package com.dalsaria.haqu.ui.remotepush.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.dalsaria.haqu.util.ToastUtils;

import java.io.File;

public class FileOpener {

    /**
     * Opens a received file in the app that views its type (an apk goes to the installer).
     */
    public static void openFile(Context context, File file) {
        // getUriForFile throws IllegalArgumentException when the file lies outside the roots
        // configured for that provider authority.
        Uri uri = FileProvider.getUriForFile(context, PackageUtils.getFileProviderAuthority(context), file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, FileUtils.getInstance().getMimeType(file.getName()));
        // NEW_TASK lets a non-Activity context start the viewer, and the read grant lets that app
        // open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast(context, "没有可以打开此文件的应用");
        }
    }

    public static boolean deleteFile(String path) {
        return FileUtils.deleteFile(path);
    }
}
