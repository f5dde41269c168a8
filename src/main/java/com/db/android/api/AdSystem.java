/*
 * Keeps one process-wide instance that holds the application context and passes init arguments on
 * to DalsariaAdManager.init. Call getInstance before init, because init reads the stored context.
 */
package com.db.android.api;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

/**
 * Thin wrapper that forwards setup to DalsariaAdManager; the static setters accept values but do
 * nothing with them.
 */
@Deprecated
@SuppressLint("NewApi")
public final class AdSystem {

    /**
     * Volatile lets a thread that skips the lock still see a fully constructed instance.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile AdSystem instance;
    public Context context;

    private AdSystem(Context context) {
        // Storing the application context keeps the long-lived singleton from pinning an Activity.
        this.context = context.getApplicationContext();
        DeprecationNotice.warn();
    }

    /**
     * Double-checked locking builds the instance once. A context passed on any later call is
     * ignored.
     */
    public static AdSystem getInstance(Context context) {
        if (instance == null) {
            synchronized (AdSystem.class) {
                if (instance == null) {
                    instance = new AdSystem(context);
                }
            }
        }
        return instance;
    }

    public final void init(String appKey, String channelName, String channelNameOverride) {

        DalsariaAdManager.init(context, appKey, channelName, channelNameOverride);

    }

    public static void setLogState(boolean logState) {
    }

    public static void setTimeout(int timeout) {

    }

    public static void setClearFoucus(boolean isClearFoucus) {
    }

    public static void setBlocKeyEvent(boolean isBlocKeyEvent) {
    }

    public static void setBackgroundTransparent(boolean isBackgroundTransparent) {
    }
}
