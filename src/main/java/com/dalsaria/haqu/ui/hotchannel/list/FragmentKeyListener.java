/*
 * Adapts a HotChannelFragment to the grid's unhandled-key callback: create hides the private
 * constructor behind the interface type, and each unhandled key goes to handleKeyEvent, whose
 * result is returned unchanged.
 */
package com.dalsaria.haqu.ui.hotchannel.list;

import android.view.KeyEvent;

import com.dalsaria.palaemon.leanback.BaseGridView;

final class FragmentKeyListener  implements BaseGridView.OnUnhandledKeyListener {

    private final HotChannelFragment 	fragment;

    private FragmentKeyListener(HotChannelFragment fragment) {
        this.fragment = fragment;
    }

    public static BaseGridView.OnUnhandledKeyListener create(HotChannelFragment fragment) {
        return new FragmentKeyListener(fragment);
    }


    @Override
    public boolean onUnhandledKey(KeyEvent event) {
        return fragment.handleKeyEvent(event);
    }
}
