/*
 * Grid-view listener that sends every key the grid leaves unhandled to CategoryFragment.onKeyEvent
 * and returns that method's answer as the handled flag.
 */
package com.dalsaria.haqu.ui.home.category;

import android.view.KeyEvent;

import com.dalsaria.palaemon.leanback.BaseGridView;

final class FragmentKeyListenerFactory implements BaseGridView.OnUnhandledKeyListener {

    private final CategoryFragment fragment;

    private FragmentKeyListenerFactory(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    public static BaseGridView.OnUnhandledKeyListener create(CategoryFragment fragment) {
        return new FragmentKeyListenerFactory(fragment);
    }

    @Override
    public boolean onUnhandledKey(KeyEvent event) {
        return fragment.onKeyEvent(event);
    }
}
