/*
 * Bridges a grid view's key interception to the quick-transfer local file activity: every
 * intercepted KeyEvent goes to the activity's handleRecyclerKey.
 */
package com.dalsaria.haqu.ui.home.quicktransfer;

import android.view.KeyEvent;

import com.dalsaria.palaemon.leanback.BaseGridView;

final class ActivityKeyDispatcher implements BaseGridView.OnKeyInterceptListener {
    private final QuickTransferLocalFileActivity activity;

    private ActivityKeyDispatcher(QuickTransferLocalFileActivity activity) {
        this.activity = activity;
    }

    public static BaseGridView.OnKeyInterceptListener create(QuickTransferLocalFileActivity activity) {
        return new ActivityKeyDispatcher(activity);
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        // The activity's boolean goes back to the grid unchanged, so the activity alone decides
        // the outcome.
        return activity.handleRecyclerKey(event);
    }
}
