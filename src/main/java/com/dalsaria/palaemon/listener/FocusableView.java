/*
 * Lets the focus drawing code read a view's frame background and the scale it takes while focused.
 */
package com.dalsaria.palaemon.listener;

import com.dalsaria.palaemon.background.FocusBackground;

/**
 * A view the focus frame is drawn around: the frame art and how much the view grows with focus.
 */
public interface FocusableView {

    FocusBackground getOnFocusBgRes();

    float getOnFocusRatio();
}
