package com.dalsaria.zenith.library.provider.bll.interactor.contract;

import b.a.h_2;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithExplainConfig;

/**
 * 活动说明
 */

public interface ZenithExplainInteractor {

    /**
     * Takes no arguments, so every call fetches the same explanation config.
     */
    h_2<ZenithExplainConfig> requestExplainConfig();

}
