/*
 * Data operations for the received-file list. Each reports through the given presenter instead of
 * returning a value, and save and prepare echo back the list position.
 */
package com.dalsaria.haqu.ui.remotepush.model;

import com.dalsaria.haqu.ui.remotepush.entity.UploadFile;
import com.dalsaria.haqu.ui.remotepush.listener.RemotePushPresenterContract;

public interface RemotePushModel {
    void loadFiles(RemotePushPresenterContract presenter);

    void saveFile(UploadFile file, int position, RemotePushPresenterContract presenter);
    void prepareFile(UploadFile file, int position, RemotePushPresenterContract presenter);
}
