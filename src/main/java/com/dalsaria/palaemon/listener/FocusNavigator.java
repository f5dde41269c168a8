package com.dalsaria.palaemon.listener;

/**
 * Moves focus out of a list to the views set for each direction.
 */
public interface FocusNavigator extends FocusableView {
}
