/*
 * Declares the presenter and viewer pair for the winner display: the presenter loads winners and
 * saves a shown-status string, and the viewer receives the wrapped result.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinescoreview;

import com.dalsaria.mvparchitecture.b.Presenter;
import com.dalsaria.zenith.library.ui.online.view.onlinescoreview.vm.ZenithOnLineWinnerVM;

public interface ZenithOnLineScoreContract {
    interface IOnLineScorePresenter extends Presenter {
        void requestWinner();

        void requestWinnerShowedSave(String winnerShowedStatus);
    }

    interface IOnLineScoreViewer extends com.dalsaria.mvparchitecture.c.Viewer {
        void onRequestWinners(ZenithOnLineWinnerVM winners);
    }
}
