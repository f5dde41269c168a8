/*
 * Declares the two interfaces through which the invite-code dialog and its presenter talk: the
 * presenter submits a code, and the viewer is told when submission has finished.
 */
package com.dalsaria.zenith.library.ui.share;

import com.dalsaria.mvparchitecture.b.Presenter;

public interface ZenithInputCodeContract {

    interface IZenithInputCodePresenter extends Presenter {
        void postInputCode(String inviteCode);
    }

    interface IZenithInputCodeViewer extends com.dalsaria.mvparchitecture.c.Viewer {
        void onPostInputCode();
    }
}
