/*
 * Click listener for one record cell. It keeps the adapter and the position given at bind time and
 * hands each click, with the clicked view, to onEntryClick.
 */
package com.dalsaria.haqu.ui.history;

import android.view.View;

final class HistoryItemClickListener implements View.OnClickListener {
    private final HistoryAdapter adapter;
    private final int position;

    private HistoryItemClickListener(final HistoryAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(final HistoryAdapter adapter, final int position) {
        return new HistoryItemClickListener(adapter, position);
    }

    @Override
    public void onClick(final View item) {
        this.adapter.onEntryClick(this.position, item);
    }
}
