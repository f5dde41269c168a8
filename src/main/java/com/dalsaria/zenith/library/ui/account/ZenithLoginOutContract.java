/*
 * Declares empty viewer and presenter interfaces for logout, so each side adds nothing beyond the
 * base Viewer or Presenter type.
 */
package com.dalsaria.zenith.library.ui.account;

import com.dalsaria.mvparchitecture.b.Presenter;

public interface ZenithLoginOutContract {
    interface IZenithLoginOutViewer extends com.dalsaria.mvparchitecture.c.Viewer {

    }

    interface IZenithLoginOutPresenter extends Presenter {

    }
}
