/*
 * Sends an analytics event to a fixed statistics URL and reports a Boolean taken from the
 * response. The constructor asks the user interactor component to inject the request creator, so
 * the field is set before requestAnalytics can run. requestAnalytics builds a request carrying the
 * event id, applies RxCompat's network transformer, and maps the base response to a Boolean.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import io.reactivex.Observable;

import com.dalsaria.zenith.library.provider.bll.interactor.base.ZenithBaseInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithAnalyticsInteractor;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpResponse;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.wangjie.dal.request.a.c.c;

public class ZenithAnalyticsInteractorImpl extends ZenithBaseInteractor implements ZenithAnalyticsInteractor {

    // 数据统计地址
    public static final String STATISTICS_DATA = "http://analytics.example/public/statistics/";

    /**
     * Package-private so that the injector in this package can assign it during the constructor.
     */
    c xRequestCreator;

    public ZenithAnalyticsInteractorImpl() {
        getProviderUserInteractorComponent().inject(this);
    }

    @Override
    public Observable<Boolean> requestAnalytics(String eventId) {
        // The event id goes under the key "eventid". Unlike the award calls, no
        // checkResponseDefault step runs first, so whatever isBizSucceed(true) returns is emitted,
        // and false arrives as a value rather than as an error.
        return xRequestCreator
                .a(STATISTICS_DATA)
                .d()
                .b("eventid", eventId)
                .a(ZenithBaseHttpResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .map(response -> response.isBizSucceed(true));
    }
}
