package com.dalsaria.zenith.library.provider.bll.interactor.contract;

import b.a.h_2;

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
     * The question, look-answer and submit calls each take an int time, while requestTeamMember
     * takes a long timeId.
     */
    h_2<ZenithOnLineQuestionInfoComb> requestQuestionInfo(int time);

    h_2<ZenithOnLineQuestionLookAnswerComb> requestAnswerLookInfo(int time);

    /**
     * item is sent together with the same time used for the question request.
     */
    h_2<ZenithOnLineQuestionDoAnswerComb> requestAnswerSubmit(int time,
                                                              String item);

    h_2<ZenithOnLineWinnerComb> requestWinner();

    h_2<ZenithOnLineTimeGeneralComb> requestGeneralInfo();

    h_2<List<ZenithOnlineSelfComment>> requestSelfCommentData();

    h_2<ZenithOnlineTeamResponse> requestTeamMember(long timeId);

    h_2<ZenithOnlineTeamResponse> requestTeamNowTime();

    h_2<ZenithBaseSingleComb<ZenithGameInfo>> requestGameInfo();

    h_2<ZenithOnlineBarrageInfo> requestOnLineBarrage(long barrageId);

    h_2<ZenithOnlineWinComb> requestWin();

    /**
     * showedIds is one String, so the caller must encode several ids into it.
     */
    h_2<Void> requestShowedQuestionInfoSave(String showedIds);

    /**
     * Like the other Void results, this carries no data; only completion or failure matters.
     */
    h_2<Void> requestShowedWinnerSave(String winId);
}
