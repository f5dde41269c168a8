/*
 * Fetches the main configuration over HTTP and hands back only its ZenithMainConfig. The request
 * is built from the injected xRequestCreator, scheduled on RxCompat's network scheduler, passed
 * through checkResponseDefault and then unwrapped.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import io.reactivex.Observable;

import com.dalsaria.zenith.library.provider.bll.interactor.base.ZenithBaseInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithMainConfigInteractor;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithMainConfig;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithMainConfigResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.webapi.ZenithWebApiConstants;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.wangjie.dal.request.a.c.c;

public class ZenithMainConfigInteractorImpl extends ZenithBaseInteractor implements ZenithMainConfigInteractor {

    /**
     * This field is package-private so that ZenithMainConfigInteractorImpl_MembersInjector, in the
     * same package, can assign it directly.
     */
    c xRequestCreator;

    public ZenithMainConfigInteractorImpl() {
        getProviderUserInteractorComponent().inject(this);
    }

    @Override
    public Observable<ZenithMainConfig> requestMainConfig() {
        // The path is first turned into a full URL by ZenithWebApiConstants.formatHttpWebApi. The
        // final map sits downstream of checkResponseDefault, so it sees only what that transformer
        // lets through.
        return xRequestCreator.a(ZenithWebApiConstants.formatHttpWebApi("/v1/baseconfig/")).c()
                .a(ZenithMainConfigResponse.class)
                .subscribeOn(RxCompat.getSchedulerOnNet())
                .compose(checkResponseDefault())
                .map(response -> response.getConfig());
    }
}
