/*
 * Adapts the list's unhandled-key callback to SpecialActivity.handleUnhandledKey and returns its
 * result. Since that method returns false, keys stay unhandled after the edge animation runs.
 */
package com.dalsaria.haqu.ui.special;

import android.view.KeyEvent;

import com.dalsaria.palaemon.leanback.BaseGridView;

final class SpecialKeyListener implements BaseGridView.OnUnhandledKeyListener {
    private final SpecialActivity activity;

    private SpecialKeyListener(SpecialActivity activity) {
        this.activity = activity;
    }

    public static BaseGridView.OnUnhandledKeyListener create(SpecialActivity activity) {
        return new SpecialKeyListener(activity);
    }

    @Override
    public boolean onUnhandledKey(KeyEvent event) {
        return activity.handleUnhandledKey(event);
    }
}
