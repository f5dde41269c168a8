/*
 * Forwards keys the related-video grid leaves unhandled to the activity's handleKeyEvent and
 * returns its result.
 */
package com.dalsaria.haqu.ui.smallvidedetail;

import android.view.KeyEvent;

import com.dalsaria.palaemon.leanback.BaseGridView;

final class SmallVideoKeyListener implements BaseGridView.OnUnhandledKeyListener {
    private final SmallVideoActivity activity;

    private SmallVideoKeyListener(SmallVideoActivity activity) {
        this.activity = activity;
    }

    public static BaseGridView.OnUnhandledKeyListener create(SmallVideoActivity activity) {
        return new SmallVideoKeyListener(activity);
    }

    @Override
    public boolean onUnhandledKey(KeyEvent event) {
        // The activity's answer is always false, so the grid treats the key as still unhandled.
        return activity.handleKeyEvent(event);
    }
}
