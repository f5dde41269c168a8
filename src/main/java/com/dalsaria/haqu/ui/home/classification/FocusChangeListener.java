/*
 * Focus handler for one classification tile, holding the adapter, holder, tag and position given
 * when the tile was bound. Every focus change, whether gained or lost, goes with the view and flag
 * to ClassificationAdapter.onItemFocusChanged. That method switches the picture and notifies the
 * adapter's listener. The static factory is the only way to build one.
 */
package com.dalsaria.haqu.ui.home.classification;

import android.view.View;

import com.dalsaria.haqu.provider.net.http.model.MenuBean;

final class FocusChangeListener implements View.OnFocusChangeListener {

    private final ClassificationAdapter.ClassificationViewHolder holder;
    private final MenuBean.TagsBean bean;
    private final int position;
    private final ClassificationAdapter adapter;

    private FocusChangeListener(ClassificationAdapter adapter, ClassificationAdapter.ClassificationViewHolder holder, MenuBean.TagsBean bean, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
        this.position = position;
    }

    public static View.OnFocusChangeListener create(ClassificationAdapter adapter, ClassificationAdapter.ClassificationViewHolder holder, MenuBean.TagsBean bean, int position) {
        return new FocusChangeListener(adapter, holder, bean, position);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        adapter.onItemFocusChanged(holder, bean, position, v, hasFocus);
    }
}
