/*
 * Callbacks for a grid of views: focus on a cell, with or without animation, column changes, reset
 * and clicks.
 */
package com.dalsaria.haqu.callback;

import android.view.View;

public interface ItemFocusListener {
    void onItemFocused(int row, int col, View view, View view2);

    void onItemFocusedWithAnimation(int row, int col, View view, View view2, boolean starttoStart);

    void onPositionChanged(int precol, int curcol);

    void onReset();

    void onItemClicked(int col, int row);
}
