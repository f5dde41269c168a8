/*
 * Fetches ranking lists from the "/v1/rank" web API path and emits the users one at a time. The
 * constructor has the provider user interactor component inject xRequestCreator, which every
 * request method dereferences. The four methods share one chain and differ in the "type" and
 * "limit" values they pass: type 0 with limit 3, type 2 with limit 100, type 1 with limit 100, and
 * type 0 with limit 100. The last method also passes limit before type.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import io.reactivex.Observable;

import com.dalsaria.zenith.library.provider.bll.interactor.base.ZenithBaseInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithRankingInteractor;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithRankingUser;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithRankingResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.webapi.ZenithWebApiConstants;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.wangjie.dal.request.a.c.c;

public class ZenithRankingInteractorImpl extends ZenithBaseInteractor implements ZenithRankingInteractor {

    /**
     * Set by injection in the constructor, not here; it is package-private so the members injector
     * in this package can assign it directly.
     */
    c xRequestCreator;

    public ZenithRankingInteractorImpl() {
        getProviderUserInteractorComponent().inject(this);
    }

    /**
     * Responses reach flatMap only after the base class's checkResponseDefault transformer. Each
     * ranking user in the list becomes a separate emission, and an empty list completes without
     * emitting. Subscription runs on the scheduler from RxCompat.getSchedulerOnNet.
     */
    @Override
    public Observable<ZenithRankingUser> requestRankingShortList() {
        // 短榜单数据
        return xRequestCreator.a(ZenithWebApiConstants.formatWebApiDefault("/v1/rank"))
                .c()
                .b("type", 0)
                .b("limit", 3)
                .a(ZenithRankingResponse.class)
                .subscribeOn(RxCompat.getSchedulerOnNet())
                .compose(this.checkResponseDefault())
                .flatMap(response -> Observable.fromIterable(response.getRankingUsers()));
    }

    @Override
    public Observable<ZenithRankingUser> requestRankingVictoryData() {
        return xRequestCreator.a(ZenithWebApiConstants.formatWebApiDefault("/v1/rank"))
                .c()
                .b("type", 2)
                .b("limit", 100)
                .a(ZenithRankingResponse.class)
                .subscribeOn(RxCompat.getSchedulerOnNet())
                .compose(this.checkResponseDefault())
                .flatMap(response -> Observable.fromIterable(response.getRankingUsers()));
    }

    @Override
    public Observable<ZenithRankingUser> requestRankingLastTimeData() {
        return xRequestCreator.a(ZenithWebApiConstants.formatWebApiDefault("/v1/rank"))
                .c()
                .b("type", 1)
                .b("limit", 100)
                .a(ZenithRankingResponse.class)
                .subscribeOn(RxCompat.getSchedulerOnNet())
                .compose(this.checkResponseDefault())
                .flatMap(response -> Observable.fromIterable(response.getRankingUsers()));
    }

    /**
     * Passes the same type 0 as requestRankingShortList, so the two calls differ only in limit: 3
     * there, 100 here.
     */
    @Override
    public Observable<ZenithRankingUser> requestRankingTotalData() {
        return xRequestCreator.a(ZenithWebApiConstants.formatWebApiDefault("/v1/rank"))
                .c()
                .b("limit", 100)
                .b("type", 0)
                .a(ZenithRankingResponse.class)
                .subscribeOn(RxCompat.getSchedulerOnNet())
                .compose(this.checkResponseDefault())
                .flatMap(response -> Observable.fromIterable(response.getRankingUsers()));
    }
}
