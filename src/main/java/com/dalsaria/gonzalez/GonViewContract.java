/*
 * Setters a Gon view offers for its width and height; setGonSize sets both together.
 */
package com.dalsaria.gonzalez;

/**
 * Sizes a Gon view in 1920x1080 design units.
 */
public interface GonViewContract {

    void setGonSize(int w, int h);

    void setGonWidth(int gonWidth);

    void setGonHeight(int gonHeight);
}
