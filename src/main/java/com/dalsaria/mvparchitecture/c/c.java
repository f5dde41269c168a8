package com.dalsaria.mvparchitecture.c;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.dalsaria.mvparchitecture.a.a_2;
import com.dalsaria.mvparchitecture.a.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Default viewer delegate: forwards the viewer's lifecycle to everything bound, shows toasts and a
 * loading dialog in the viewer's context.
 */
public class c implements com.dalsaria.mvparchitecture.c.b_2 {

    private final Context context;
    private final List<a_2> lifecycles = new ArrayList<>();
    private final List<b_2> destroyListeners = new ArrayList<>();
    private ProgressDialog loadingDialog;

    public c(Context context) {
        this.context = context;
    }

    @Override
    public Viewer bind(a_2 lifecycle) {
        if (!lifecycles.contains(lifecycle)) {
            lifecycles.add(lifecycle);
        }
        return this;
    }

    @Override
    public Viewer bind(b_2 destroyListener) {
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
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onViewerResume() {
        for (a_2 lifecycle : new ArrayList<>(lifecycles)) {
            lifecycle.onViewerResume();
        }
    }

    @Override
    public void onViewerPause() {
        for (a_2 lifecycle : new ArrayList<>(lifecycles)) {
            lifecycle.onViewerPause();
        }
    }

    @Override
    public void onViewerDestroy() {
        cancelLoadingDialog();
        for (a_2 lifecycle : new ArrayList<>(lifecycles)) {
            lifecycle.onViewerDestroy();
        }
        for (b_2 destroyListener : new ArrayList<>(destroyListeners)) {
            destroyListener.onViewerDestroy();
        }
        lifecycles.clear();
        destroyListeners.clear();
    }
}
