/*
 * Callback for a view gaining or losing focus.
 */
package com.dalsaria.palaemon.listener;

import android.view.View;

/**
 * Hears a palaemon view gain or lose focus.
 */
public interface FocusChangeListener {

    void onFocusChange(View v, boolean hasFocus);
}
