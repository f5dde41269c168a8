/*
 * Forwards a click on any view it is attached to into the search activity's retry handler, passing
 * the clicked view unchanged.
 */
package com.dalsaria.haqu.ui.search;

import android.view.View;

final class SearchClickListener implements View.OnClickListener {
    private final SearchActivity activity;

    private SearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(SearchActivity activity) {
        return new SearchClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onRetryClick(v);
    }
}
