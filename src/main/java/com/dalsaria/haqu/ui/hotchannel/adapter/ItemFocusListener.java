/*
 * Focus listener fixed at bind time to an adapter, a view holder and a position. It passes these,
 * plus the focused view and focus state, to onItemFocusChange. The holder is kept so the adapter
 * can reach that cell's focus frame.
 */
package com.dalsaria.haqu.ui.hotchannel.adapter;

import android.view.View;

final class ItemFocusListener implements View.OnFocusChangeListener {

    private final HotChannelAdapter adapter;
    private final HotChannelAdapter.ChannelViewHolder holder;
    private final int position;

    private ItemFocusListener(HotChannelAdapter adapter, HotChannelAdapter.ChannelViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    public static View.OnFocusChangeListener create(HotChannelAdapter adapter, HotChannelAdapter.ChannelViewHolder holder, int position) {
        return new ItemFocusListener(adapter, holder, position);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        adapter.onItemFocusChange(holder, position, v, hasFocus);
    }
}
