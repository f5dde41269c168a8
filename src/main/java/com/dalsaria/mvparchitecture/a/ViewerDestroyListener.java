/*
 * A single callback, for objects that need no resume or pause events.
 */
package com.dalsaria.mvparchitecture.a;

/**
 * Hears only the viewer's destroy.
 */
public interface ViewerDestroyListener {

    void onViewerDestroy();

}
