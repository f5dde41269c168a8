/*
 * Sends the ACTION_UPLOAD_FINISHED broadcast, limited by setPackage to receivers inside this app.
 */
package com.dalsaria.haqu.ui.remotepush.push;

import android.content.Context;
import android.content.Intent;

/**
 * Tells the app's screens that a received file was stored.
 */
public class RemotePushUploadNotifier {
    public static final String ACTION_UPLOAD_FINISHED = "com.dalsaria.haqu.action.REMOTE_PUSH_UPLOAD_FINISHED";

    private static RemotePushUploadNotifier instance = null;

    public static RemotePushUploadNotifier getInstance() {
        // Creation is synchronized so concurrent first calls make only one instance; the object
        // holds no state, so every caller gets the same behaviour.
        synchronized (RemotePushUploadNotifier.class) {
            if (instance == null) instance = new RemotePushUploadNotifier();
        }
        return instance;
    }

    public void notifyUploadFinished(Context context) {
        context.sendBroadcast(new Intent(ACTION_UPLOAD_FINISHED).setPackage(context.getPackageName()));
    }
}
