package com.dalsaria.palaemon.listener;

/**
 * A layout that holds focusable views and gives them its focus frame settings.
 */
public interface FocusContainer extends FocusableView {
}
