/*
 * Declares the empty viewer and presenter contracts for the mid-game lose dialog.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinemidloseview;

import com.dalsaria.mvparchitecture.b.Presenter;

public interface ZenithOnLineMidLoseContract {

    interface IOnLineMidLoseViewer extends com.dalsaria.mvparchitecture.c.Viewer {

    }

    interface IOnLineMidLosePresenter extends Presenter {

    }
}
