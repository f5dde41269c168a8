/*
 * Builds a click listener for one adapter position, so that clicking an item passes that fixed
 * index and the clicked view to the adapter's onItemClick.
 */
package com.dalsaria.haqu.ui.search.adapter;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    private final SearchAdapter adapter;
    private final int position;

    private ItemClickListener(SearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(SearchAdapter adapter, int position) {
        return new ItemClickListener(adapter, position);
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClick(position, v);
    }
}
