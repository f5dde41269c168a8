/*
 * Declares the two sides of the ranking screen's presenter–viewer pair. Each presenter request has
 * one matching viewer callback: victory, last-time and total data each return a list of ranking
 * user view models, the current user returns a ZenithUser, and game info returns a single-object
 * comb. The viewer also combines the fragment listener and tab-selection interfaces, so one
 * implementor receives data results, tab events and fragment reports.
 */
package com.dalsaria.zenith.library.ui.ranking;

import com.dalsaria.mvparchitecture.b.Presenter;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithBaseSingleComb;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.ui.ranking.fragment.event.ZenithRankingFragmentListener;
import com.dalsaria.zenith.library.ui.ranking.view.ZenithRankingTabView;
import com.dalsaria.zenith.library.ui.ranking.vm.ZenithRankingUserVM;

import java.util.List;

public interface ZenithRankingContract {

    /**
     * Every method here starts an asynchronous request and returns nothing; results reach the
     * viewer only through the callbacks declared below.
     */
    interface IZenithRankingPresenter extends Presenter {

        void requestRankingVictoryData();

        void requestRankingLastTimeData();

        void requestRankingTotalData();

        void getCurrentUser();

        void requestGameInfo();

    }

    /**
     * Implemented by ZenithRankingActivity, which receives data, tab-selection events and fragment
     * callbacks through this one type.
     */
    interface IZenithRankingViewer
            extends com.dalsaria.mvparchitecture.c.Viewer,
            ZenithRankingFragmentListener,
            ZenithRankingTabView.RankingTabSelectedInterface {

        /**
         * Called with the result of requestRankingVictoryData.
         */
        void onRequestRankingVictorData(List<ZenithRankingUserVM> vmList);

        void onRequestRankingLastTimeData(List<ZenithRankingUserVM> vmList);

        void onRequestRankingTotalData(List<ZenithRankingUserVM> vmList);

        void onGetCurrentUser(ZenithUser user);

        void onRequestGameInfo(ZenithBaseSingleComb<ZenithGameInfo> gameInfoBeanZenithBaseSingleComb);

    }
}
