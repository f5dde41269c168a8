/*
 * MenuAdapter calls onFocusDelayed with an item's position 300 ms after it gains focus, unless
 * that focus was lost sooner.
 */
package com.dalsaria.haqu.ui.newclassification.callback;

import android.view.View;
import android.widget.ImageView;

import com.dalsaria.haqu.callback.ItemFocusListener;

/**
 * 类型：接口<br>
 */
public interface MenuCallback extends ItemFocusListener {

    void onFocusDelayed(int focusPosition);

    void onFocusChanged(int oldFocusedPosition, View oldFocusedView, View newFocusView, ImageView imageView, boolean reverseFocus);

}
