/*
 * Sends key events the grid did not handle to the search activity's handleKey. The activity's
 * boolean result is returned unchanged as the grid's consumed flag.
 */
package com.dalsaria.haqu.ui.search;

import android.view.KeyEvent;

import com.dalsaria.palaemon.leanback.BaseGridView;

final class SearchKeyListener implements BaseGridView.OnUnhandledKeyListener {
    private final SearchActivity activity;

    private SearchKeyListener(SearchActivity activity) {
        this.activity = activity;
    }

    public static BaseGridView.OnUnhandledKeyListener create(SearchActivity activity) {
        return new SearchKeyListener(activity);
    }

    @Override
    public boolean onUnhandledKey(KeyEvent event) {
        return activity.handleKey(event);
    }
}
