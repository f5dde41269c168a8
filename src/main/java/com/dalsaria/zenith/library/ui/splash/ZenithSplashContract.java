package com.dalsaria.zenith.library.ui.splash;

import com.dalsaria.mvparchitecture.b.a_2;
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

    interface IZenithSplashPresenter extends a_2 {
        boolean queryIfAppFirstLaunch();

        void requestSplashGuideVideoInfo();
    }
}
