package com.dalsaria.mvparchitecture.a;

/**
 * Hears only the viewer's destroy.
 */
public interface b_2 {

    void onViewerDestroy();

}
