/*
 * Extends the viewer with destroy-only binding and with toasts and dialogs taken by resource id,
 * and receives the viewer's resume, pause and destroy calls.
 */
package com.dalsaria.mvparchitecture.c;

/**
 * A viewer's delegate: keeps what is bound to the viewer and is told the viewer's lifecycle.
 */
public interface ViewerDelegate extends Viewer, com.dalsaria.mvparchitecture.a.ViewerLifecycle {

    Viewer bind(com.dalsaria.mvparchitecture.a.ViewerDestroyListener destroyListener);

    void showToast(int messageResId);

    void showLoadingDialog(int messageResId);

}
