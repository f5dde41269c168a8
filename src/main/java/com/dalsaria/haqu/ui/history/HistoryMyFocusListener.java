/*
 * Focus listener for a fixed tile that keeps the adapter, the holder and the bound position, so
 * each focus change can restyle that holder through onMyHeadFocusChange.
 */
package com.dalsaria.haqu.ui.history;

import android.view.View;

final class HistoryMyFocusListener implements View.OnFocusChangeListener {
    private final HistoryAdapter adapter;
    private final HistoryAdapter.HistoryViewHolder holder;
    private final int position;

    private HistoryMyFocusListener(final HistoryAdapter adapter, final HistoryAdapter.HistoryViewHolder holder, final int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    public static View.OnFocusChangeListener create(final HistoryAdapter adapter, final HistoryAdapter.HistoryViewHolder holder, final int position) {
        return new HistoryMyFocusListener(adapter, holder, position);
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        // The stored holder is passed along because the adapter needs the holder's shade and root
        // views, not only v.
        this.adapter.onMyHeadFocusChange(this.holder, this.position, v, hasFocus);
    }
}
