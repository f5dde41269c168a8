/*
 * bind takes the viewer, and the inherited methods then receive its resume, pause and destroy.
 */
package com.dalsaria.mvparchitecture.b;

/**
 * Presenter: bound to one viewer, whose lifecycle it then hears.
 */
public interface Presenter extends com.dalsaria.mvparchitecture.a.ViewerLifecycle {

    void bind(com.dalsaria.mvparchitecture.c.Viewer viewer);

}
