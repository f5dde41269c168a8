/*
 * Callback receiving a view, its key code and key event, returning a boolean.
 */
package com.dalsaria.zenith.library.control.keylistener;

import android.view.KeyEvent;
import android.view.View;

public interface ZenithKeyListener {
    boolean onZenithKeyListener(View view, int keyCode, KeyEvent event);
}
