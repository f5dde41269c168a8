/*
 * Starts two kinds of download. An APK is handed to the system DownloadManager and its id kept in
 * shared preferences. A splash image is fetched through Glide's cache and its local path saved in
 * AppConfig.
 */
package com.dalsaria.haqu.provider.net.http.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.dalsaria.haqu.HaquApplication;
import com.dalsaria.haqu.util.config.AppConfig;

import java.io.File;

public class ApkDownloader {

    /**
     * enqueue returns at once, and the file is saved to the public Downloads folder under a fixed
     * name. The returned id replaces any earlier "download_id" in the "download_complete"
     * preferences, so later code can find this download.
     */
    public void downloadApk(Context context, String url) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        //设置下载位置
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "exampletv.apk");
        request.setDescription("示例TV新版本下载");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");
        request.allowScanningByMediaScanner();
        //如果我们希望下载的文件可以被系统的Downloads应用扫描到并管理，
        request.setVisibleInDownloadsUi(true); // 让该下载被显示在下载 界面
        long id = downloadManager.enqueue(request);
        Log.e("ApkDownloader","开始下载");
        context.getSharedPreferences("download_complete", Context.MODE_PRIVATE).edit()
                .putLong("download_id", id).apply();
    }

    /**
     * Integer.MIN_VALUE for both sizes is Glide's original-size value. get() blocks until the file
     * is cached and must run off the main thread. On failure the error is printed and the saved
     * path is left as it was.
     */
    public void cacheSplashPic(final String url) {
        try {
            File file = Glide.with(HaquApplication.getInstance())
                    .load(url)
                    .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
            AppConfig.putString(AppConfig.SettingKey.SPLASH_AD_PIC_PATH, file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
