package com.dalsaria.palaemon.listener;

/**
 * The focus frame settings one view keeps.
 */
public interface FocusProperties extends FocusableView {
}
