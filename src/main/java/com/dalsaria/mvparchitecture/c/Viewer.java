/*
 * Declares what a presenter may call on its view: bind a lifecycle listener, get the context, show
 * a toast, and show or cancel a loading dialog.
 */
package com.dalsaria.mvparchitecture.c;

import android.content.Context;

/**
 * The view side of MVP: presenters bind to it and call back through it.
 */
public interface Viewer {

    Viewer bind(com.dalsaria.mvparchitecture.a.ViewerLifecycle lifecycle);

    Context context();

    void showToast(String message);

    void showLoadingDialog(String message);

    void cancelLoadingDialog();

}
