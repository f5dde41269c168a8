/*
 * Activity lifecycle callbacks that act only on ZenithBaseActivity subclasses: creation and
 * destruction push onto and remove from ZenithActivityStackHolder, while resume and pause are
 * reported to AnalyticsManager and set or clear the name of the foreground activity. Other
 * activities and the remaining callbacks are ignored.
 */
package com.dalsaria.zenith.library.application.configuration.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalsaria.zenith.library.application.configuration.holder.activity.ZenithActivityStackHolder;
import com.dalsaria.zenith.library.provider.util.analytics.AnalyticsManager;
import com.dalsaria.zenith.library.ui.base.ZenithBaseActivity;

/**
 * 用于监听所有Activity的动作状态，较为常用的是监听页面的进入和退出。
 * 需要注意的是，其中涉及到继承ZenithBaseActivity的Activity才进行管理控制。
 */

public class ZenithActivityLifeCycleListener implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = ZenithActivityLifeCycleListener.class.getSimpleName();

    private static class Holder {
        /**
         * Single shared instance; the private constructor makes get() the only way to obtain the
         * listener.
         */
        private static ZenithActivityLifeCycleListener activityListener = new ZenithActivityLifeCycleListener();
    }

    public static ZenithActivityLifeCycleListener get() {
        return Holder.activityListener;
    }

    /**
     * Fully qualified class name of the resumed ZenithBaseActivity, or null once it pauses.
     */
    private String topActivityName;

    private ZenithActivityLifeCycleListener() {
    }

    /**
     * Between one activity's pause and the next one's resume this returns null, so callers during
     * a transition get no name.
     */
    @Nullable
    public String getTopActivityClassName() {
        return topActivityName;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof ZenithBaseActivity) {
            ZenithActivityStackHolder.getInstance().push((ZenithBaseActivity) activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof ZenithBaseActivity) {
            AnalyticsManager.getInstance().onActivityResume(activity);
            topActivityName = activity.getClass().getName();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity instanceof ZenithBaseActivity) {
            AnalyticsManager.getInstance().onActivityPause(activity);
            // Cleared on any ZenithBaseActivity pause, without checking that it is the one whose
            // name is stored.
            topActivityName = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof ZenithBaseActivity) {
            ZenithActivityStackHolder.getInstance().remove((ZenithBaseActivity) activity);
        }
    }
}
