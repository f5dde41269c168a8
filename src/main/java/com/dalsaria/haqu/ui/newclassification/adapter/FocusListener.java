/*
 * Forwards focus gain and loss on a bound menu item to MenuAdapter.onItemFocusChange, with the
 * position and holder fixed at bind time; bindMenuItem makes a new instance through create on
 * every bind.
 */
package com.dalsaria.haqu.ui.newclassification.adapter;

import android.view.View;

final class FocusListener implements View.OnFocusChangeListener {

    private final MenuAdapter adapter; // 适配器
    private final int position;
    private final MenuAdapter.MenuViewHolder holder;

    private FocusListener(MenuAdapter adapter, int position, MenuAdapter.MenuViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    public static View.OnFocusChangeListener create(MenuAdapter adapter, int position, MenuAdapter.MenuViewHolder holder) {
        return new FocusListener(adapter, position, holder);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Both gaining and losing focus reach the adapter, which picks its styling and timer
        // handling from hasFocus.
        adapter.onItemFocusChange(position, holder, v, hasFocus);
    }
}
