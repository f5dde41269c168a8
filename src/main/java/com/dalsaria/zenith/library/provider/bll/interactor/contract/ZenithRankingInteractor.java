/*
 * Declares four ranking queries (total, last time, victory and short list), each emitting a
 * ZenithRankingUser. The three int constants are implicitly public static final, and no method
 * here takes them as an argument.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.contract;

import io.reactivex.Observable;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithRankingUser;

public interface ZenithRankingInteractor {

    int RANKING_TYPE_TOTAL = 0;
    int RANKING_TYPE_LAST_TIME = 1;
    int RANKING_TYPE_VICTORY = 2;

    Observable<ZenithRankingUser> requestRankingTotalData();

    Observable<ZenithRankingUser> requestRankingLastTimeData();

    Observable<ZenithRankingUser> requestRankingVictoryData();

    Observable<ZenithRankingUser> requestRankingShortList();

}
