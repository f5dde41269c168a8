package com.dalsaria.haqu.ui.remotepush.core.http;

import com.dalsaria.haqu.ui.remotepush.entity.RecommendApp;
import com.dalsaria.haqu.ui.remotepush.entity.UploadFile;

public interface PushServerListener {
    void onServerStarted(String address);
    void onNoPortAvailable();

    void onError(Exception e);

    void onFileAdded(UploadFile file);
    void onUploadProgress(RecommendApp recommendApp);
}
