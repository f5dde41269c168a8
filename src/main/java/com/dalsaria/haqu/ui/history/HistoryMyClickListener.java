/*
 * Click listener for one of the four fixed tiles. It stores the adapter and the tile position from
 * bind time and passes each click, with the clicked view, to onMyItemClick.
 */
package com.dalsaria.haqu.ui.history;

import android.view.View;

final class HistoryMyClickListener implements View.OnClickListener {
    private final HistoryAdapter adapter;
    private final int position;

    private HistoryMyClickListener(final HistoryAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(final HistoryAdapter adapter, final int position) {
        return new HistoryMyClickListener(adapter, position);
    }

    @Override
    public void onClick(final View item) {
        this.adapter.onMyItemClick(this.position, item);
    }
}
