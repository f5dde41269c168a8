/*
 * Declares a single call that fetches the activity explanation configuration as an Observable.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.contract;

import io.reactivex.Observable;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithExplainConfig;

/**
 * 活动说明
 */

public interface ZenithExplainInteractor {

    Observable<ZenithExplainConfig> requestExplainConfig();

}
