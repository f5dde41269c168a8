/*
 * Serves the newbie trial flow: it fetches the trial question list over the network and keeps one
 * preference flag, NEWBIE_HAS_TRIED, recording whether the user has tried it.
 * requestSaveHasTriedNewbie sets that shared flag to true and requestHasTriedNewbie reads it. Both
 * are deferred and subscribed on RxCompat's database scheduler, while the question request uses
 * the network one.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.dalsaria.zenith.library.provider.bll.interactor.base.ZenithBaseInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithNewbieInteractor;
import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithNewbieResponse;
import com.dalsaria.zenith.library.provider.dal.net.http.webapi.ZenithWebApiConstants;
import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.wangjie.dal.request.a.c.c;

import java.util.concurrent.Callable;

public class ZenithNewbieInteractorImpl extends ZenithBaseInteractor implements ZenithNewbieInteractor {

    c xRequestCreator;
    ZenithPrefsHelper globalPrefsHelper;

    public ZenithNewbieInteractorImpl() {
        getProviderUserInteractorComponent().inject(this);
    }

    @Override
    public Observable<ZenithNewbieResponse> requestNewbieQuestions() {
        // Unlike the main config request, scheduling here comes from the RxCompat.subscribeOnNet
        // transformer, and the whole response is returned rather than an inner field.
        return xRequestCreator.a(ZenithWebApiConstants.formatWebApiDefault("/questionku/trylist/")).c()
                .a(ZenithNewbieResponse.class)
                .compose(RxCompat.subscribeOnNet())
                .compose(checkResponseDefault());
    }

    @Override
    public Observable<Boolean> requestHasTriedNewbie() {
        // The cast picks the Callable overload of Observable.a. The preference read sits inside the
        // lambda body, so it runs only when call() is invoked, not when this method returns. Emits
        // false until requestSaveHasTriedNewbie has run.
        return Observable.defer((Callable<ObservableSource<Boolean>>) () -> Observable.just(globalPrefsHelper.getBoolean("NEWBIE_HAS_TRIED", false)))
                .compose(RxCompat.subscribeOnDb());
    }

    @Override
    public Observable<Boolean> requestSaveHasTriedNewbie() {
        // The commit sits inside the deferred body, so each subscription writes the flag again,
        // and calling this without subscribing writes nothing.
        return Observable.defer((Callable<ObservableSource<Boolean>>) () -> {
            globalPrefsHelper.putBoolean("NEWBIE_HAS_TRIED", true).commit();
            return Observable.just(true);
        }).compose(RxCompat.subscribeOnDb());
    }
}
