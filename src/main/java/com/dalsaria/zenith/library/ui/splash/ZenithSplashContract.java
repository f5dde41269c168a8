/*
 * Lists the two requests the splash screen makes of its presenter, and the two callbacks that
 * carry the guide video result back as success or failure.
 */
package com.dalsaria.zenith.library.ui.splash;

import com.dalsaria.mvparchitecture.b.Presenter;
import com.dalsaria.mvparchitecture.c.Viewer;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGuideVideoEntity;

/**
 * Contract between the splash screen and its presenter.
 */
public interface ZenithSplashContract {

    interface IZenithSplashViewer extends Viewer {
        void onRequestSplashGuideVideoInfo(ZenithGuideVideoEntity guideVideo);

        void onRequestSplashGuideVideoInfoFailed();
    }

    interface IZenithSplashPresenter extends Presenter {
        /**
         * Answered synchronously, unlike requestSplashGuideVideoInfo.
         */
        boolean queryIfAppFirstLaunch();

        void requestSplashGuideVideoInfo();
    }
}
