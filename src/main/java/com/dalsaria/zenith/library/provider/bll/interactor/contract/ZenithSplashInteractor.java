package com.dalsaria.zenith.library.provider.bll.interactor.contract;

import b.a.h_2;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGuideVideoEntity;

public interface ZenithSplashInteractor {

    /**
     * Takes no arguments and returns the guide video info for the splash.
     */
    h_2<ZenithGuideVideoEntity> requestSplashGuideVideoInfo();

}
