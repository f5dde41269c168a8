package com.dalsaria.palaemon.listener;

/**
 * The focus frame settings of a focus controller.
 */
public interface FocusStyle extends FocusableView {
}
