/*
 * Pairs the requests the live game presenter accepts with the callbacks the screen receives in
 * return. A request such as requestOnLineGeneralInfo answers through one of several viewer
 * callbacks: error, came late, already prepared, or not prepared with a countdown.
 */
package com.dalsaria.zenith.library.ui.online;

import com.dalsaria.mvparchitecture.b.Presenter;
import com.dalsaria.mvparchitecture.c.Viewer;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;

/**
 * Contract between the live game screen and its presenter.
 */
public interface ZenithOnLineContract {

    interface IZenithOnlineViewer extends Viewer {
        void onRequestOnLineGeneralInfoError(String message);

        void onRequestOnLineGeneralInfoComeLate();

        void onRequestOnLineGeneralInfoAlreadyPrepared();

        /**
         * @param secondsUntilStart whole seconds left before the game starts
         */
        void onRequestOnLineGeneralInfoNotPrepared(long secondsUntilStart, ZenithGameInfo gameInfo);

        void onRequestCurrentUserInfo(ZenithUser user);

        void onRequestUserToShowComeLateDialog(ZenithUser user);
    }

    interface IZenithOnlinePresenter extends Presenter {
        void requestOnLineGeneralInfo();

        void requestCurrentUserInfo();

        void requestUserToShowComeLateDialog();

        /**
         * Unlike the other requests, the result is returned straight to the caller rather than
         * delivered through a viewer callback.
         */
        ZenithOnLineTimeLine requestAvailableOnLineTimeLineSync(long currentTime);
    }
}
