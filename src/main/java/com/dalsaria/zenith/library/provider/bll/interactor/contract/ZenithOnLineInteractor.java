/*
 * Declares the online game calls, each returning an RxJava Observable. The calls cover question
 * info, answer viewing and answer submission keyed by an int time, winners, general timing info,
 * self comments, team members, game info, barrages and wins. Two further calls save which
 * questions and winners were shown. Results come back wrapped in comb types or in plain entities
 * and responses.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.contract;

import io.reactivex.Observable;

import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithBaseSingleComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionDoAnswerComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionInfoComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineQuestionLookAnswerComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineTimeGeneralComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnLineWinnerComb;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithOnlineWinComb;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineBarrageInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineSelfComment;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnlineTeamResponse;

import java.util.List;

public interface ZenithOnLineInteractor {

    /**
     * The three question calls take an int time, while team and barrage lookups take long ids, so
     * keep these types apart when passing values from one call to another.
     */
    Observable<ZenithOnLineQuestionInfoComb> requestQuestionInfo(int time);

    Observable<ZenithOnLineQuestionLookAnswerComb> requestAnswerLookInfo(int time);

    Observable<ZenithOnLineQuestionDoAnswerComb> requestAnswerSubmit(int time,
                                                              String item);

    Observable<ZenithOnLineWinnerComb> requestWinner();

    Observable<ZenithOnLineTimeGeneralComb> requestGeneralInfo();

    Observable<List<ZenithOnlineSelfComment>> requestSelfCommentData();

    Observable<ZenithOnlineTeamResponse> requestTeamMember(long timeId);

    Observable<ZenithOnlineTeamResponse> requestTeamNowTime();

    Observable<ZenithBaseSingleComb<ZenithGameInfo>> requestGameInfo();

    Observable<ZenithOnlineBarrageInfo> requestOnLineBarrage(long barrageId);

    Observable<ZenithOnlineWinComb> requestWin();

    /**
     * Both save calls return Observable<Void>, which in RxJava 2 can only complete or error
     * because null items are not allowed.
     */
    Observable<Void> requestShowedQuestionInfoSave(String showedIds);

    Observable<Void> requestShowedWinnerSave(String winId);
}
