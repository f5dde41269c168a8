/*
 * Passes key events the horizontal grid didn't handle to QuickTransferFragment.handleKey, together
 * with that grid, and returns its answer, so the fragment decides whether the event is consumed.
 * The factory returns it typed as the grid's OnUnhandledKeyListener.
 */
package com.dalsaria.haqu.ui.home.quicktransfer;

import android.view.KeyEvent;

import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.palaemon.leanback.BaseGridView;

final class FragmentKeyListener implements BaseGridView.OnUnhandledKeyListener {

    private final QuickTransferFragment fragment;
    private final DBHorizontalRecyclerView view;

    private FragmentKeyListener(QuickTransferFragment fragment, DBHorizontalRecyclerView view) {
        this.fragment = fragment;
        this.view = view;
    }

    public static BaseGridView.OnUnhandledKeyListener create(QuickTransferFragment quickTransferFragment, DBHorizontalRecyclerView recyclerView) {
        return new FragmentKeyListener(quickTransferFragment, recyclerView);
    }

    @Override
    public boolean onUnhandledKey(KeyEvent keyEvent) {
        return fragment.handleKey(view, keyEvent);
    }
}
