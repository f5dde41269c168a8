/*
 * Focus listener for one LocalFileAdapter item that holds the holder and position from binding and
 * forwards every focus change to the adapter's onItemFocusChanged, which restyles that holder's
 * views.
 */
package com.dalsaria.haqu.ui.home.quicktransfer.adapter;

import android.view.View;

final class LocalFileFocusListener implements View.OnFocusChangeListener {
    private final LocalFileAdapter adapter;
    /**
     * Kept so the adapter can restyle this item without looking the holder up again.
     */
    private final LocalFileAdapter.FileHolder holder;
    private final int position;

    private LocalFileFocusListener(LocalFileAdapter adapter, LocalFileAdapter.FileHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    public static View.OnFocusChangeListener create(LocalFileAdapter adapter, LocalFileAdapter.FileHolder holder, int position) {
        return new LocalFileFocusListener(adapter,holder,position);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        adapter.onItemFocusChanged(holder,position,v,hasFocus);
    }
}
