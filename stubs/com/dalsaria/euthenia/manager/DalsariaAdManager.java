// A plain stand-in for the euthenia ad SDK's manager (an ad service, not served): it keeps the key,
// channel and context it is set up with, and its containers show no ad and report that none is
// available.
package com.dalsaria.euthenia.manager;

import android.app.Activity;
import android.content.Context;

import com.dalsaria.euthenia.ui.IAdContainer;

public class DalsariaAdManager {

    private static final DalsariaAdManager instance = new DalsariaAdManager();

    private Context applicationContext;
    private String key;
    private String channel;

    public static DalsariaAdManager getInstance() {
        return instance;
    }

    public static void init(Context context, String appKey, String channelName, String channelNameOverride) {
        instance.applicationContext = context.getApplicationContext();
        instance.key = appKey;
        instance.channel = channelNameOverride != null ? channelNameOverride : channelName;
    }

    public static void init(Context context, String appKey, String appSecret, String channel, String processName) {
        init(context, appKey, channel, null);
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getKey() {
        return key;
    }

    public String getChannel() {
        return channel;
    }

    public IAdContainer createSplashAdContainer(Activity activity) {
        return new NoAdContainer();
    }

    private static class NoAdContainer implements IAdContainer {

        private OnAdDisplayListener listener;

        @Override
        public void setOnAdDisplayListener(OnAdDisplayListener listener) {
            this.listener = listener;
        }

        @Override
        public void open() {
            if (listener != null) {
                listener.onFailed(new IllegalStateException("no ad available"));
            }
        }

        @Override
        public void open(boolean allowAside) {
            open();
        }
    }
}
