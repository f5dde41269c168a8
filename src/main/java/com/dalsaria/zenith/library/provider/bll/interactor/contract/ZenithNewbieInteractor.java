package com.dalsaria.zenith.library.provider.bll.interactor.contract;

import b.a.h_2;

import com.dalsaria.zenith.library.provider.dal.net.http.response.ZenithNewbieResponse;

public interface ZenithNewbieInteractor {

    h_2<Boolean> requestHasTriedNewbie();

    /**
     * Stores the flag that requestHasTriedNewbie reports on later calls.
     */
    h_2<Boolean> requestSaveHasTriedNewbie();

    h_2<ZenithNewbieResponse> requestNewbieQuestions();

}
