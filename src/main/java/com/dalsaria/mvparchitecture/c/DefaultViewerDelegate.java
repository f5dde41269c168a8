/*
 * Implements a viewer by delegation. Presenters and destroy listeners register through bind, and
 * lifecycle calls from the owning screen are fanned out to them. Toasts and a single reusable
 * progress dialog are shown in the stored context. Destroy dismisses the dialog, notifies everyone
 * and empties both lists.
 */
package com.dalsaria.mvparchitecture.c;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.dalsaria.mvparchitecture.a.ViewerLifecycle;
import com.dalsaria.mvparchitecture.a.ViewerDestroyListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Default viewer delegate: forwards the viewer's lifecycle to everything bound, shows toasts and a
 * loading dialog in the viewer's context.
 */
public class DefaultViewerDelegate implements com.dalsaria.mvparchitecture.c.ViewerDelegate {

    private final Context context;
    /**
     * Kept in bind order without duplicates; lifecycles hear all three events, destroyListeners
     * only destroy.
     */
    private final List<ViewerLifecycle> lifecycles = new ArrayList<>();
    private final List<ViewerDestroyListener> destroyListeners = new ArrayList<>();
    private ProgressDialog loadingDialog;

    public DefaultViewerDelegate(Context context) {
        this.context = context;
    }

    @Override
    public Viewer bind(ViewerLifecycle lifecycle) {
        // contains uses equals, so binding the same object twice still delivers each event once.
        if (!lifecycles.contains(lifecycle)) {
            lifecycles.add(lifecycle);
        }
        // Returns the viewer itself so bind calls can be chained.
        return this;
    }

    @Override
    public Viewer bind(ViewerDestroyListener destroyListener) {
        if (!destroyListeners.contains(destroyListener)) {
            destroyListeners.add(destroyListener);
        }
        return this;
    }

    @Override
    public Context context() {
        return context;
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(int messageResId) {
        showToast(context.getString(messageResId));
    }

    @Override
    public void showLoadingDialog(String message) {
        // One dialog is created lazily and then reused; a later show only changes its message.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(context);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    @Override
    public void showLoadingDialog(int messageResId) {
        showLoadingDialog(context.getString(messageResId));
    }

    @Override
    public void cancelLoadingDialog() {
        // Does nothing before the first show.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onViewerResume() {
        // Iterates a copy, so a listener that binds another during the callback does not break the
        // loop; the new one hears only later events.
        for (ViewerLifecycle lifecycle : new ArrayList<>(lifecycles)) {
            lifecycle.onViewerResume();
        }
    }

    @Override
    public void onViewerPause() {
        for (ViewerLifecycle lifecycle : new ArrayList<>(lifecycles)) {
            lifecycle.onViewerPause();
        }
    }

    @Override
    public void onViewerDestroy() {
        // The dialog is dismissed before any listener runs.
        cancelLoadingDialog();
        for (ViewerLifecycle lifecycle : new ArrayList<>(lifecycles)) {
            lifecycle.onViewerDestroy();
        }
        for (ViewerDestroyListener destroyListener : new ArrayList<>(destroyListeners)) {
            destroyListener.onViewerDestroy();
        }
        // Clearing after notifying means a second destroy reaches no one, and objects bound
        // earlier are no longer held.
        lifecycles.clear();
        destroyListeners.clear();
    }
}
