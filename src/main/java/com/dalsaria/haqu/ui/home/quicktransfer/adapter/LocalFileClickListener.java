/*
 * Click listener for LocalFileAdapter items: it keeps the position given when the item was bound
 * and sends each click, with the clicked view, to the adapter's onItemClicked.
 */
package com.dalsaria.haqu.ui.home.quicktransfer.adapter;

import android.view.View;

final class LocalFileClickListener implements View.OnClickListener {
    private final LocalFileAdapter adapter;
    private final int position;

    private LocalFileClickListener(LocalFileAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position ;
    }

    public static View.OnClickListener create(LocalFileAdapter adapter, int position) {
        return new LocalFileClickListener(adapter,position);
    }

    @Override
    public void onClick(View view) {
        adapter.onItemClicked(position, view);
    }
}
