/*
 * Callbacks through which the model returns the loaded list and the results of save and prepare;
 * the last two carry the list position of the request.
 */
package com.dalsaria.haqu.ui.remotepush.listener;

import com.dalsaria.haqu.ui.remotepush.entity.UploadFile;

import java.util.List;

public interface RemotePushPresenterContract {
    void onFilesLoaded(List<UploadFile> files);
    void onFileSaved(UploadFile file, int position);
    void onFilePrepared(UploadFile file, int position);
}
