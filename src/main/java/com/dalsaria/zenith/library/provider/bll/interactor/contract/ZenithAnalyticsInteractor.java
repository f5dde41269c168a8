package com.dalsaria.zenith.library.provider.bll.interactor.contract;

import b.a.h_2;

public interface ZenithAnalyticsInteractor {
    /**
     * Reports one event id. The result is whether the server marked it a business success.
     */
    h_2<Boolean> requestAnalytics(String eventId);
}
