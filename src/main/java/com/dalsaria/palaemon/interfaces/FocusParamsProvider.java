package com.dalsaria.palaemon.interfaces;

import com.dalsaria.palaemon.listener.FocusableView;

/**
 * A view that hands its focus frame settings to the focus frame.
 */
public interface FocusParamsProvider extends FocusableView {
}
