/*
 * Forwards a click on a bound menu item to MenuAdapter.onItemClick, passing the position and
 * holder captured at bind time; bindMenuItem makes a new instance through create on every bind.
 */
package com.dalsaria.haqu.ui.newclassification.adapter;

import android.view.View;

final class ClickListener implements View.OnClickListener {

    private final MenuAdapter adapter; // 适配器
    private final int position;
    private final MenuAdapter.MenuViewHolder holder;

    private ClickListener(MenuAdapter adapter, int position, MenuAdapter.MenuViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    public static View.OnClickListener create(MenuAdapter adapter, int position, MenuAdapter.MenuViewHolder holder) {
        return new ClickListener(adapter, position, holder);
    }

    @Override
    public void onClick(View v) {
        // The clicked view itself is passed on, and onItemClick reports that view's parent to the
        // callback.
        adapter.onItemClick(position, holder, v);
    }
}
