/*
 * Declares the analytics call: one event id goes in and one Boolean comes back through an RxJava
 * Observable.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.contract;

import io.reactivex.Observable;

public interface ZenithAnalyticsInteractor {
    Observable<Boolean> requestAnalytics(String eventId);
}
