/*
 * Presenter for the mid-game lose dialog; it only keeps a weak reference to its view and adds no
 * behaviour of its own.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinemidloseview;

import com.dalsaria.mvparchitecture.c.Viewer;
import com.dalsaria.zenith.library.ui.base.presenter.ZenithBasePresenter;

import java.lang.ref.WeakReference;

public class ZenithOnLineMidLosePresenter extends ZenithBasePresenter implements ZenithOnLineMidLoseContract.IOnLineMidLosePresenter {

    private WeakReference<ZenithOnLineMidLoseView> viewer;

    /**
     * The viewer must be a ZenithOnLineMidLoseView, or the cast throws ClassCastException.
     */
    ZenithOnLineMidLosePresenter(Viewer viewer) {
        this.viewer = new WeakReference<>((ZenithOnLineMidLoseView) viewer);
    }
}
