/*
 * Sends a focus change on an item back to the adapter, together with the holder and position
 * captured when the item was bound. The adapter then restyles that holder and notifies its
 * listener. The position is fixed at creation, so the adapter makes a new listener on every bind.
 */
package com.dalsaria.haqu.ui.search.adapter;

import android.view.View;

final class ItemFocusChangeListener implements View.OnFocusChangeListener {
    private final SearchAdapter adapter;
    private final SearchAdapter.ItemViewHolder holder;
    private final int position;

    private ItemFocusChangeListener(SearchAdapter adapter, SearchAdapter.ItemViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    public static View.OnFocusChangeListener create(SearchAdapter adapter, SearchAdapter.ItemViewHolder holder, int position) {
        return new ItemFocusChangeListener(adapter, holder, position);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        adapter.onItemFocusChange(holder, position, v, hasFocus);
    }
}
