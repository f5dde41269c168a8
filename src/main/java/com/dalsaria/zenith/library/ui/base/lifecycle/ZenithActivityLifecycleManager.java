/*
 * Keeps a list of lifecycle listeners and forwards each activity lifecycle step to them in
 * registration order. The dispatch methods hold no state of their own; whatever hosts the manager
 * must call them at the matching lifecycle points. Because the list is copy-on-write, register and
 * unregister may run during a dispatch without disturbing it.
 */
package com.dalsaria.zenith.library.ui.base.lifecycle;

import android.os.Bundle;

import com.dalsaria.xlog.XLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Activity生命周期代理
 */
public class ZenithActivityLifecycleManager {
    private static final String TAG = ZenithActivityLifecycleManager.class.getSimpleName();

    /**
     * Copy-on-write means each register or unregister copies the backing array, which suits a
     * short list that is iterated far more often than it changes.
     */
    private List<ZenithActivityLifecycleListener> activityLifecycleListeners = new CopyOnWriteArrayList<>();

    public void register(ZenithActivityLifecycleListener activityLifecycleListener) {
        // Registering the same listener twice is ignored, so each listener receives a step once;
        // sameness is decided by the listener's equals.
        if (!activityLifecycleListeners.contains(activityLifecycleListener)) {
            activityLifecycleListeners.add(activityLifecycleListener);
        }
    }

    public void unregister(ZenithActivityLifecycleListener activityLifecycleListener) {
        try {
            // Removing a listener that was never registered just returns false; any throwable
            // raised here is logged and not passed to the caller.
            activityLifecycleListeners.remove(activityLifecycleListener);
        } catch (Throwable t) {
            XLog.e(TAG, t);
        }
    }

    public void dispatchOnActivityCreated(Bundle savedInstanceState) {
        // Iterates a snapshot of the list, so a listener may register or unregister during dispatch;
        // the change takes effect from the next dispatch.
        for (ZenithActivityLifecycleListener lifecycleListener : activityLifecycleListeners) {
            // An exception thrown by a listener ends this dispatch, so listeners after it in the
            // list miss this step.
            lifecycleListener.onActivityCreated(savedInstanceState);
        }
    }

    public void dispatchOnActivityStarted() {
        for (ZenithActivityLifecycleListener lifecycleListener : activityLifecycleListeners) {
            lifecycleListener.onActivityStarted();
        }
    }

    public void dispatchOnActivityResumed() {
        for (ZenithActivityLifecycleListener lifecycleListener : activityLifecycleListeners) {
            lifecycleListener.onActivityResumed();
        }
    }

    public void dispatchOnActivityPaused() {
        for (ZenithActivityLifecycleListener lifecycleListener : activityLifecycleListeners) {
            lifecycleListener.onActivityPaused();
        }
    }

    public void dispatchOnActivityStopped() {
        for (ZenithActivityLifecycleListener lifecycleListener : activityLifecycleListeners) {
            lifecycleListener.onActivityStopped();
        }
    }

    public void dispatchOnActivitySaveInstanceState(Bundle outState) {
        for (ZenithActivityLifecycleListener lifecycleListener : activityLifecycleListeners) {
            // Every listener gets the same bundle in turn, so a later listener sees the entries
            // written by earlier ones.
            lifecycleListener.onActivitySaveInstanceState(outState);
        }
    }

    /**
     * Dispatching destroy does not empty the list; listeners stay registered until each is
     * unregistered.
     */
    public void dispatchOnActivityDestroyed() {
        for (ZenithActivityLifecycleListener lifecycleListener : activityLifecycleListeners) {
            lifecycleListener.onActivityDestroyed();
        }
    }
}
