/*
 * Forwards focus changes on a list row's root view to SmallVideoAdapter.onItemFocusChange,
 * together with the holder and position captured when the row was bound. The constructor is
 * private, so create is the only way to build one.
 */
package com.dalsaria.haqu.ui.smallvidedetail.adapter;

import android.view.View;

final class FocusChangeListener implements View.OnFocusChangeListener {
    private final SmallVideoAdapter adapter;
    private final SmallVideoAdapter.SmallVideoViewHolder holder;
    private final int position;

    private FocusChangeListener(SmallVideoAdapter adapter, SmallVideoAdapter.SmallVideoViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    public static View.OnFocusChangeListener create(SmallVideoAdapter adapter, SmallVideoAdapter.SmallVideoViewHolder holder, int position) {
        return new FocusChangeListener(adapter, holder, position);
    }

    /**
     * The position is the one passed to create at bind time. It is not looked up again when focus
     * changes.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        adapter.onItemFocusChange(holder, position, v, hasFocus);
    }
}
