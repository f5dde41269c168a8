package com.dalsaria.mvparchitecture.c;

/**
 * A viewer's delegate: keeps what is bound to the viewer and is told the viewer's lifecycle.
 */
public interface b_2 extends Viewer, com.dalsaria.mvparchitecture.a.a_2 {

    Viewer bind(com.dalsaria.mvparchitecture.a.b_2 destroyListener);

    void showToast(int messageResId);

    void showLoadingDialog(int messageResId);

}
