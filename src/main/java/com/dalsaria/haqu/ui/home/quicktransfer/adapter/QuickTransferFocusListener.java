/*
 * Focus listener bound to one QuickTransferAdapter item: it keeps that item's holder and position
 * and passes each focus change to the adapter's onItemFocusChanged, which toggles the holder's
 * focus frame.
 */
package com.dalsaria.haqu.ui.home.quicktransfer.adapter;

import android.view.View;

final class QuickTransferFocusListener implements View.OnFocusChangeListener {
    private final QuickTransferAdapter adapter;
    private final QuickTransferAdapter.ItemHolder holder;
    private final int position;

    private QuickTransferFocusListener(QuickTransferAdapter adapter,QuickTransferAdapter.ItemHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    public static View.OnFocusChangeListener create(QuickTransferAdapter adapter,QuickTransferAdapter.ItemHolder holder, int position) {
        return new QuickTransferFocusListener(adapter,holder,position);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // v is the holder's root, since the adapter sets this listener on the root.
        adapter.onItemFocusChanged(holder,position,v,hasFocus);
    }
}
