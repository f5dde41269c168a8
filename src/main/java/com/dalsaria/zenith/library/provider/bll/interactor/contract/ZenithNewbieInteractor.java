/*
 * Newbie flow: asks whether the user already tried it, records that they did, and fetches the
 * newbie questions, each as an Observable.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.contract;

import io.reactivex.Observable;

import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithNewbieResponse;

public interface ZenithNewbieInteractor {

    Observable<Boolean> requestHasTriedNewbie();

    Observable<Boolean> requestSaveHasTriedNewbie();

    Observable<ZenithNewbieResponse> requestNewbieQuestions();

}
