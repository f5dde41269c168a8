/*
 * Requests the splash guide video from the "/v1/boot/" path and turns the reply into a
 * ZenithGuideVideoEntity. The URL is built with formatHttpWebApi rather than formatWebApiDefault.
 * The constructor asks the provider user interactor component to inject xRequestCreator before
 * requestSplashGuideVideoInfo can use it.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import io.reactivex.Observable;

import com.dalsaria.zenith.library.provider.bll.interactor.base.ZenithBaseInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithSplashInteractor;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGuideVideoEntity;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithSplashGuideVideoResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.webapi.ZenithWebApiConstants;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.wangjie.dal.request.a.c.c;

public class ZenithSplashInteractorImpl extends ZenithBaseInteractor implements ZenithSplashInteractor {

    c xRequestCreator;

    public ZenithSplashInteractorImpl() {
        getProviderUserInteractorComponent().inject(this);
    }

    /**
     * Only responses that pass checkResponseDefault reach map. map copies just the video URL and
     * duration into the entity, so each such response yields exactly one entity.
     */
    @Override
    public Observable<ZenithGuideVideoEntity> requestSplashGuideVideoInfo() {
        return xRequestCreator.a(ZenithWebApiConstants.formatHttpWebApi("/v1/boot/"))
                .c()
                .a(ZenithSplashGuideVideoResponse.class)
                .subscribeOn(RxCompat.getSchedulerOnNet())
                .compose(this.checkResponseDefault())
                .map(response -> new ZenithGuideVideoEntity(response.getVideourl(), response.getDuration()));
    }
}
