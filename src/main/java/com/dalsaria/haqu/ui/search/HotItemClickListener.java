/*
 * Click listener that passes its cell's row and column plus the whole hot list to
 * SearchActivity.onHotItemClick, which turns them back into a list index.
 */
package com.dalsaria.haqu.ui.search;

import android.view.View;

import java.util.List;

final class HotItemClickListener implements View.OnClickListener {

    private final SearchActivity activity;
    private final int row;
    private final int column;
    /**
     * Keeps the list reference passed in, not a copy.
     */
    private final List items;

    private HotItemClickListener(SearchActivity activity, int row, int column, List hots) {
        this.activity = activity;
        this.row = row;
        this.column = column;
        this.items = hots;
    }

    public static View.OnClickListener create(SearchActivity searchActivity, int row, int column, List hots) {
        return new HotItemClickListener(searchActivity, row, column, hots);
    }

    @Override
    public void onClick(View view) {
        activity.onHotItemClick(row, column, this.items, view);
    }
}
