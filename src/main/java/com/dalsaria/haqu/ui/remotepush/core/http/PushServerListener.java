/*
 * Callbacks from the push server to the UI: the server start result, port and error failures, and
 * each file, video URL or app received. The two default methods let implementers ignore server
 * start and upload progress.
 */
package com.dalsaria.haqu.ui.remotepush.core.http;

import com.dalsaria.haqu.ui.remotepush.entity.RecommendApp;
import com.dalsaria.haqu.ui.remotepush.entity.UploadFile;

public interface PushServerListener {
    default void onServerStarted(String address) {}
    void onNoPortAvailable();

    void onError(Exception e);

    void onFileAdded(UploadFile file);
    default void onUploadProgress(RecommendApp recommendApp) {}

    void onReceiveVideoUrl(String videoUrl);
    void onReceiveApp(RecommendApp recommendApp);
}
