/*
 * Callback with one method that receives the view, the key code and the full key event, and
 * returns a boolean.
 */
package com.dalsaria.palaemon.interfaces;

import android.view.KeyEvent;
import android.view.View;

/**
 * Hears the D-pad keys of a palaemon view before it moves the focus.
 */
public interface OnPalaemonKeyListener {

    boolean onPalaemonKeyListener(View v, int keyCode, KeyEvent event);
}
