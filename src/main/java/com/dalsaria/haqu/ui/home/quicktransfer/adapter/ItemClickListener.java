/*
 * Click listener that remembers one QuickTransferAdapter item position and hands each click, with
 * the clicked view, to the adapter's onItemClicked.
 */
package com.dalsaria.haqu.ui.home.quicktransfer.adapter;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    private final QuickTransferAdapter adapter;
    /**
     * Fixed at bind time; each rebind of the item installs a fresh listener.
     */
    private final int position;

    private ItemClickListener(QuickTransferAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position ;
    }

    public static View.OnClickListener create(QuickTransferAdapter adapter, int position) {
        return new ItemClickListener(adapter,position);
    }

    @Override
    public void onClick(View view) {
        adapter.onItemClicked(position, view);
    }
}
