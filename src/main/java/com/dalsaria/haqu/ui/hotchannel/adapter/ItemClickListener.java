/*
 * Click listener fixed to one adapter and to the cell position known at bind time. onClick hands
 * that position and the clicked view to the adapter's onItemClick.
 */
package com.dalsaria.haqu.ui.hotchannel.adapter;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {

    private final HotChannelAdapter adapter;
    private final int position;

    private ItemClickListener(HotChannelAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(HotChannelAdapter adapter, int position) {
        return new ItemClickListener(adapter, position);
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClick(position, v) ;
    }
}
