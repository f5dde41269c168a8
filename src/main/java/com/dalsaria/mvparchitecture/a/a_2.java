package com.dalsaria.mvparchitecture.a;

/**
 * Hears the viewer's lifecycle: resume, pause and destroy.
 */
public interface a_2 extends b_2 {

    void onViewerResume();

    void onViewerPause();

}
