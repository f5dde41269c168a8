/*
 * Forwards Activity resume and pause to AnalyticsManager so page time can be counted. The other
 * lifecycle callbacks are left empty. It has effect only once it is registered with the
 * Application.
 */
package com.dalsaria.zenith.library.provider.util.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 页面统计：Activity可见与离开时通知统计
 */
public class AnalyticsActivityLifeCycleListener implements Application.ActivityLifecycleCallbacks {

    /**
     * Lazy singleton through the holder idiom, so every registration shares one listener.
     */
    private static class Holder {
        private static final AnalyticsActivityLifeCycleListener INSTANCE = new AnalyticsActivityLifeCycleListener();
    }

    public static AnalyticsActivityLifeCycleListener get() {
        return Holder.INSTANCE;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    /**
     * Resumed is used rather than started because the page is only then in front and taking input.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        AnalyticsManager.getInstance().onActivityResume(activity);
    }

    /**
     * Paused pairs with resumed: a dialog-themed Activity on top pauses this one without stopping
     * it.
     */
    @Override
    public void onActivityPaused(Activity activity) {
        AnalyticsManager.getInstance().onActivityPause(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
