/*
 * Abstract view base that holds its Context only weakly and relays onStart and onStop to every
 * callback in its list, doing nothing when the list is null.
 */
package com.dalsaria.mvparchitecture.base;

import android.content.Context;

import com.dalsaria.mvparchitecture.lifecycle.LifecycleCallback;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * View层基类
 */
public abstract class BaseView implements LifecycleCallback, ViewMarker {

    protected WeakReference<Context> contextRef;
    private List<LifecycleCallback> callbacks;

    public BaseView(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public Context getContext() {
        // Returns null once the Context has been garbage collected, so callers must check before
        // using it.
        return contextRef.get();
    }

    @Override
    public void onStart() {
        if (callbacks != null) {
            for (LifecycleCallback callback : callbacks) {
                callback.onStart();
            }
        }
    }

    @Override
    public void onStop() {
        if (callbacks != null) {
            for (LifecycleCallback callback : callbacks) {
                callback.onStop();
            }
        }
    }
}
