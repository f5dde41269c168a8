/*
 * Declares one call that returns the main configuration as an Observable for callers to subscribe
 * to.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.contract;

import io.reactivex.Observable;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithMainConfig;

/**
 * 配置接口
 */

public interface ZenithMainConfigInteractor {

    Observable<ZenithMainConfig> requestMainConfig();

}
