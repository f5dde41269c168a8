package com.dalsaria.mvparchitecture.b;

/**
 * Presenter: bound to one viewer, whose lifecycle it then hears.
 */
public interface a_2 extends com.dalsaria.mvparchitecture.a.a_2 {

    void bind(com.dalsaria.mvparchitecture.c.Viewer viewer);

}
