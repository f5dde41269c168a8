/*
 * Empty interface with no methods, implemented by BaseView as a type tag.
 */
package com.dalsaria.mvparchitecture.base;

public interface ViewMarker {
}
