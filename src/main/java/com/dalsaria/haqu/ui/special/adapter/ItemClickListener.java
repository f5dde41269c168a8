/*
 * Forwards clicks on one item view to SpecialVideoAdapter.handleClick, together with the position
 * captured at bind time. Each bind installs a fresh instance.
 */
package com.dalsaria.haqu.ui.special.adapter;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {

    private final SpecialVideoAdapter adapter;
    private final int position;

    private ItemClickListener(SpecialVideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(SpecialVideoAdapter adapter, int position) {
        return new ItemClickListener(adapter, position);
    }

    @Override
    public void onClick(View v) {
        adapter.handleClick(position, v);
    }
}
