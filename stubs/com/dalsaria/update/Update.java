// A plain stand-in of the update SDK (com.dalsaria.update): it checks with no update service and finds no update.
package com.dalsaria.update;

import android.content.Context;
import android.util.Log;

public class Update {
    private final Context context;
    private final String appKey;
    private String channel;
    private boolean showLog;

    public Update(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void showLog(boolean showLog) {
        this.showLog = showLog;
    }

    /** Finds no update: there is no update service to ask. */
    public void startUpdate(boolean showNoUpdate) {
        if (showLog) {
            Log.d("Update", "no update for " + appKey + " on channel " + channel);
        }
    }
}
