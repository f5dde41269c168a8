/*
 * Events for one file transfer: begin, byte progress and end, with UploadStage naming the same
 * three stages. PushServer implements this to record finished files.
 */
package com.dalsaria.haqu.ui.remotepush.listener;

import com.dalsaria.haqu.ui.remotepush.entity.UploadFile;

public interface UploadListener {
    void onTransferBegin(UploadFile file);
    void onTransferProgress(long uploadBytes, long totalBytes);
    void onTransferEnd(UploadFile file);

    enum UploadStage{
        begin, progress, end
    }
}
