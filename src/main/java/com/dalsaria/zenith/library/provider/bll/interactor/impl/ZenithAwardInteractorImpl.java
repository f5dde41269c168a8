/*
 * Award network calls: send a phone verification code, submit a cash-out, and load the cash log.
 * Each call builds a request from a web API path formatted by ZenithWebApiConstants and subscribes
 * on the network scheduler. It then passes the response through checkResponseDefault from the base
 * class and converts it to the caller's type. The constructor injects xRequestCreator from the
 * user interactor component before any method runs.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import io.reactivex.Observable;

import com.dalsaria.zenith.library.provider.bll.interactor.base.ZenithBaseInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithAwardInteractor;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithCashLogInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithBaseHttpResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithCashLogResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithUserInfoResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.webapi.ZenithWebApiConstants;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.wangjie.dal.request.a.c.c;

public class ZenithAwardInteractorImpl extends ZenithBaseInteractor implements ZenithAwardInteractor {

    /**
     * Package-private so that ZenithAwardInteractorImpl_MembersInjector can assign it.
     */
    c xRequestCreator;

    public ZenithAwardInteractorImpl() {
        getProviderUserInteractorComponent().inject(this);
    }

    @Override
    public Observable<Void> requestPhoneIdentifyCode(String phone) {
        // After checkResponseDefault, the response body is dropped and replaced by Observable.empty(), so
        // callers get no value.
        return xRequestCreator
                .a(ZenithWebApiConstants.formatWebApiDefault("/public/sendmsg/"))
                .d()
                .b("mobile", phone)
                .a(ZenithBaseHttpResponse.class)
                .subscribeOn(RxCompat.getSchedulerOnNet())
                .compose(checkResponseDefault())
                .flatMap(response -> Observable.empty());
    }

    @Override
    public Observable<ZenithUser> requestPutCash(String aliPayId, String aliPayName, String phone, String code) {
        // The four arguments are sent under the keys alipay, aliname, mobile and msgcode, and only
        // the user info held in the response reaches subscribers.
        return xRequestCreator
                .a(ZenithWebApiConstants.formatWebApiDefault("/v1/cash/"))
                .d()
                .b("alipay", aliPayId)
                .b("aliname", aliPayName)
                .b("mobile", phone)
                .b("msgcode", code)
                .a(ZenithUserInfoResponse.class)
                .subscribeOn(RxCompat.getSchedulerOnNet())
                .compose(checkResponseDefault())
                .map(response -> response.getUserInfo());
    }

    @Override
    public Observable<ZenithCashLogInfo> requestCashLog() {
        // Only the path is passed, and the response is copied into a new ZenithCashLogInfo rather
        // than handed out directly.
        return xRequestCreator
                .a(ZenithWebApiConstants.formatWebApiDefault("/v1/cashlog/"))
                .d()
                .a(ZenithCashLogResponse.class)
                .subscribeOn(RxCompat.getSchedulerOnNet())
                .compose(checkResponseDefault())
                .map(response -> {
                    // Log items and the QR code URL go through the constructor, while the contract
                    // flag, description and icon are copied with setters; a new response field
                    // needs its own line here to reach callers.
                    ZenithCashLogInfo info = new ZenithCashLogInfo(response.getCashLogItems(), response.getQrCodeUrl());
                    info.setIsContract(response.getIsContract());
                    info.setDescription(response.getDescription());
                    info.setIcon(response.getIcon());
                    return info;
                });
    }
}
