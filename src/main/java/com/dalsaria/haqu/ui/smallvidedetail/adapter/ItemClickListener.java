/*
 * Forwards clicks on a list row's root view to SmallVideoAdapter.onItemClick with the position
 * captured at bind time; create is the only way to build one.
 */
package com.dalsaria.haqu.ui.smallvidedetail.adapter;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    private final SmallVideoAdapter adapter;
    private final int position;

    private ItemClickListener(SmallVideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(SmallVideoAdapter adapter, int position) {
        return new ItemClickListener(adapter, position);
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClick(position, v);
    }
}
