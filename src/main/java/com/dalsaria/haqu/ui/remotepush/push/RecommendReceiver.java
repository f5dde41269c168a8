/*
 * A BroadcastReceiver for the REMOTE_BROWSER_RECOMMEND action that passes every received Intent,
 * unchanged, to one optional listener; its owner registers and unregisters it with the same
 * Context.
 */
package com.dalsaria.haqu.ui.remotepush.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Hears the progress broadcasts ("remote_browser_recommend_app" extra) and hands them to its
 * listener.
 */
public class RecommendReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.dalsaria.haqu.action.REMOTE_BROWSER_RECOMMEND";

    private RecommendListener listener;

    public void register(Context context) {
        IntentFilter filter = new IntentFilter(ACTION);
        // From API 33 a receiver registered in code has to declare whether it is exported; this
        // one is registered as exported, so broadcasts with this action from other apps are
        // delivered too.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    public void unregister(Context context) {
        // unregisterReceiver throws IllegalArgumentException when the receiver isn't registered,
        // so each call has to follow a register.
        context.unregisterReceiver(this);
    }

    public void setListener(RecommendListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive before setListener are dropped.
        if (listener != null) {
            listener.onRecommend(context, intent);
        }
    }

    public interface RecommendListener {
        void onRecommend(Context context, Intent intent);
    }
}
