/*
 * Adapts BaseGridView's unhandled-key callback to VideoListDialog: a private constructor and
 * static create() wrap one dialog, and every unhandled key is forwarded to that dialog's
 * onUnhandledKey.
 */
package com.dalsaria.haqu.ui.fullscreen.dialog;

import android.view.KeyEvent;

import com.dalsaria.palaemon.leanback.BaseGridView;

final class DialogKeyListener implements BaseGridView.OnUnhandledKeyListener {
    private final VideoListDialog dialog;

    private DialogKeyListener(VideoListDialog dialog) {
        this.dialog = dialog;
    }

    public static BaseGridView.OnUnhandledKeyListener create(VideoListDialog dialog) {
        return new DialogKeyListener(dialog);
    }

    @Override
    public boolean onUnhandledKey(KeyEvent event) {
        return dialog.onUnhandledKey(event);
    }
}
