/*
 * Forwards key events that a VerticalGridView leaves unhandled to its HomeFragment's
 * handleKeyEvent, together with the grid they came from. Instances come only from create, because
 * the constructor is private, and they hold both references for the listener's lifetime.
 */
package com.dalsaria.haqu.ui.fragment;

import android.view.KeyEvent;

import com.dalsaria.palaemon.leanback.BaseGridView;
import com.dalsaria.palaemon.leanback.VerticalGridView;

/**
 * 列表未处理按键的监听器
 */
final class UnhandledKeyListener implements BaseGridView.OnUnhandledKeyListener {

    private final HomeFragment homeFragment;
    private final VerticalGridView recyclerView;

    private UnhandledKeyListener(HomeFragment homeFragment, VerticalGridView recyclerView) {
        this.homeFragment = homeFragment;
        this.recyclerView = recyclerView;
    }

    public static BaseGridView.OnUnhandledKeyListener create(final HomeFragment homeFragment,
                                            final VerticalGridView recyclerView) {
        return new UnhandledKeyListener(homeFragment, recyclerView);
    }

    @Override
    public boolean onUnhandledKey(KeyEvent event) {
        // The result is handleKeyEvent's, which is false for every event, so the grid never sees
        // the key as consumed.
        return homeFragment.handleKeyEvent(recyclerView, event);
    }
}
