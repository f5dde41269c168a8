/*
 * Adds resume and pause to the destroy callback, so one listener gets all three.
 */
package com.dalsaria.mvparchitecture.a;

/**
 * Hears the viewer's lifecycle: resume, pause and destroy.
 */
public interface ViewerLifecycle extends ViewerDestroyListener {

    void onViewerResume();

    void onViewerPause();

}
