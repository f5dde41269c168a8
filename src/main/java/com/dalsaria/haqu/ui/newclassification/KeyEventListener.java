/*
 * Bridges the menu grid's unhandled-key callback to the activity: keys the grid does not consume
 * go to handleKeyNavigation, and its boolean result tells the grid whether the key was consumed.
 */
package com.dalsaria.haqu.ui.newclassification;

import android.view.KeyEvent;

import com.dalsaria.palaemon.leanback.BaseGridView;

final class KeyEventListener implements BaseGridView.OnUnhandledKeyListener {

    private final NewClassificationActivity activity;

    private KeyEventListener(NewClassificationActivity activity) {
        this.activity = activity;
    }

    static BaseGridView.OnUnhandledKeyListener create(NewClassificationActivity activity) {
        return new KeyEventListener(activity);
    }

    @Override
    public boolean onUnhandledKey(KeyEvent event) {
        return activity.handleKeyNavigation(event);
    }
}
