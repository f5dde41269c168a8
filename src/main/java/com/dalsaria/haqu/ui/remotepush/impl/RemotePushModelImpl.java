/*
 * Runs the data work for the received-file list as TaskExecutor tasks and reports back to the
 * presenter. loadFiles reads all records from FileDatabase, saveFile removes a record and its
 * file, and prepareFile sets file permissions and a MIME type. Each task delivers its result
 * through the dispatcher, and the matching onSuccess or onError calls the presenter, which may be
 * null.
 */
package com.dalsaria.haqu.ui.remotepush.impl;

import android.util.Log;

import com.dalsaria.haqu.ui.remotepush.model.RemotePushModel;
import com.dalsaria.haqu.ui.remotepush.entity.UploadFile;
import com.dalsaria.haqu.ui.remotepush.listener.RemotePushPresenterContract;
import com.dalsaria.haqu.ui.remotepush.core.db.FileDatabase;
import com.dalsaria.haqu.ui.remotepush.utils.FileUtils;
import com.dalsaria.haqu.ui.remotepush.utils.TaskExecutor;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class RemotePushModelImpl implements RemotePushModel {
    @Override
    public void loadFiles(RemotePushPresenterContract presenter) {
        TaskExecutor.execute(null, new TaskExecutor.Callback2<List<UploadFile>>() {
            @Override
            public void onSubscribe(TaskExecutor.CallbackDispatcher<? super List<UploadFile>> dispatcher) {
                // loadAll also prunes records whose files no longer exist, so the delivered list
                // holds only files still on disk.
                List<UploadFile> fileList = FileDatabase.getInstance().loadAll();
                dispatcher.deliverSuccess(fileList);
            }

            @Override
            public void onSuccess(List<UploadFile> uploadFiles) {
                if (presenter != null) {
                    presenter.onFilesLoaded(uploadFiles);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (presenter != null){
                    // A failed load is reported as a null list, so the presenter must treat null
                    // as an error rather than as an empty list.
                    presenter.onFilesLoaded(null);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    @Override
    public void saveFile(final UploadFile file, final int position, final RemotePushPresenterContract listener) {
        TaskExecutor.execute(null, new TaskExecutor.Callback2<UploadFile>() {
            @Override
            public void onSubscribe(TaskExecutor.CallbackDispatcher<? super UploadFile> dispatcher) {
                // Both deletions run and success is delivered whatever they return, so a missing
                // record or file still leads to onFileSaved. The position is handed back unchanged
                // so the presenter can update that list entry.
                FileDatabase.getInstance().deleteByName(file.getName());
                FileDatabase.getInstance().deleteFile(file.getFilePath());
                dispatcher.deliverSuccess(file);
            }

            @Override
            public void onSuccess(UploadFile file) {
                if (listener != null) {
                    listener.onFileSaved(file, position);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.d("yl", getClass().getName() + "----------------" + e.getMessage());
            }
        });
    }

    @Override
    public void prepareFile(final UploadFile uploadFile, final int position, final RemotePushPresenterContract listener) {
        TaskExecutor.execute(null, new TaskExecutor.Callback2<UploadFile>() {
            @Override
            public void onSubscribe(TaskExecutor.CallbackDispatcher<? super UploadFile> dispatcher) {
                File file = new File(uploadFile.getFilePath());
                if (!file.exists() && listener != null) {
                    // The onError below does nothing, so a missing file produces no callback to
                    // the presenter.
                    dispatcher.deliverError(new Throwable("file not exist"));
                    return;
                }

                // Makes the parent directory searchable and the file readable by all users. exec
                // starts each command without waiting for it to finish.
                runShell("chmod", "755", file.getParentFile().getAbsolutePath());
                runShell("chmod", "644", file.getAbsolutePath());
                uploadFile.setMimeType(resolveMimeType(uploadFile));
                dispatcher.deliverSuccess(uploadFile);
            }

            @Override
            public void onSuccess(UploadFile uploadFile) {
                if (listener != null) {
                    listener.onFilePrepared(uploadFile, position);
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    private void runShell(String cmd) {
        try {
            Runtime.getRuntime().exec(cmd);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The array goes straight to exec, so arguments are not split on spaces and a path containing
     * spaces stays a single argument.
     */
    private void runShell(String... cmdArray) {
        try {
            Runtime.getRuntime().exec(cmdArray);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    private String resolveMimeType(UploadFile uploadFile){
        String mimeType = null;
        switch (uploadFile.getFileType()){
            case 0:
                mimeType = "application/vnd.android.package-archive";
                break;
            case 1:
                mimeType = "image/*";
                break;
            case 2:
                mimeType = "video/*";
                break;
            case 3:
                mimeType = "audio/*";
                break;
            case 4:
                mimeType = "text/plain";
                break;
            case 5:
            case 6:
            case 7:
            case 8:
                mimeType = FileUtils.getInstance().getMimeType(uploadFile.getName());
                break;
            case 9:
                mimeType = FileUtils.getInstance().getMimeType(uploadFile.getName());
                break;
        }
        return mimeType;
    }

}
