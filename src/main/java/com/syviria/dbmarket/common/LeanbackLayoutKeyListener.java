/*
 * Receives key events that LeanbackRelativeLayout forwards from its focusable views.
 */
package com.syviria.dbmarket.common;

import android.view.KeyEvent;
import android.view.View;

public interface LeanbackLayoutKeyListener {
    boolean onKey(View v, int keyCode, KeyEvent event);
}
