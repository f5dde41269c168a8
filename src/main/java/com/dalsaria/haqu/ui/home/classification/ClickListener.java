/*
 * Click handler for one classification tile. It forwards the click, along with the position fixed
 * at creation, to ClassificationAdapter.onItemClicked, and its static factory returns it as a
 * plain View.OnClickListener.
 */
package com.dalsaria.haqu.ui.home.classification;

import android.view.View;

final class ClickListener implements View.OnClickListener {

    private final int position;
    private final ClassificationAdapter adapter;

    private ClickListener(ClassificationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(ClassificationAdapter adapter, int position) {
        return new ClickListener(adapter, position);
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClicked(position, v);
    }
}
