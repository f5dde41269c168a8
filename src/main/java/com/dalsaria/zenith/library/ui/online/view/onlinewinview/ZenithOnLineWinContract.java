/*
 * Contract pairing the win popup's viewer, which receives the loaded win view model through
 * onRequestWin, with a presenter whose requestWin starts that load.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinewinview;

import com.dalsaria.mvparchitecture.b.Presenter;
import com.dalsaria.zenith.library.ui.online.view.onlinewinview.vm.ZenithOnLineWinVM;

public interface ZenithOnLineWinContract {

    interface IOnlineWinViewer extends com.dalsaria.mvparchitecture.c.Viewer{

        void onRequestWin(ZenithOnLineWinVM zenithOnLineWinVM);
    }

    interface IOnlineWinPresenter extends Presenter{

        void requestWin();
    }

}
