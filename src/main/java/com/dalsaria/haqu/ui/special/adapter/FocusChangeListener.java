/*
 * Forwards focus changes of one bound item view to SpecialVideoAdapter.handleFocusChange. It
 * passes the holder and the position captured when the item was bound, so the adapter can restyle
 * that exact holder and notify its listener.
 */
package com.dalsaria.haqu.ui.special.adapter;

import android.view.View;

final class FocusChangeListener implements View.OnFocusChangeListener {
    private final SpecialVideoAdapter adapter;
    private final SpecialVideoAdapter.VideoViewHolder holder;
    private final int position;

    private FocusChangeListener(SpecialVideoAdapter adapter, SpecialVideoAdapter.VideoViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    public static View.OnFocusChangeListener create(SpecialVideoAdapter adapter, SpecialVideoAdapter.VideoViewHolder holder, int position) {
        return new FocusChangeListener(adapter, holder, position);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        adapter.handleFocusChange(holder, position, v, hasFocus);
    }
}
