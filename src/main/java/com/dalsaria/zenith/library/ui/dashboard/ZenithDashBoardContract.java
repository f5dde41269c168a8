/*
 * Declares both halves of the dashboard's model-view-presenter pair. The viewer side receives the
 * current and network user, the ranking short list, game info, team mode, main config and the
 * visitor-sync flag, and the presenter side holds the requests. Apart from queryFirstGuideCardSync
 * every presenter method returns void, so their results can reach the screen only through the
 * viewer's onRequest callbacks.
 */
package com.dalsaria.zenith.library.ui.dashboard;

import com.dalsaria.mvparchitecture.b.Presenter;
import com.dalsaria.mvparchitecture.c.Viewer;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithBaseSingleComb;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithMainConfig;
import com.dalsaria.zenith.library.ui.dashboard.view.vm.ZenithGameInfoVM;
import com.dalsaria.zenith.library.ui.ranking.vm.ZenithRankingUserVM;

import java.util.List;

/**
 * Contract between the dashboard screen and its presenter.
 */
public interface ZenithDashBoardContract {

    interface IZenithDashBoardViewer extends Viewer {
        void onRequestCurrentUser(ZenithUser user);

        void onRequestNetWorkUser(ZenithUser user);

        void onRequestRankingShortList(List<ZenithRankingUserVM> rankingUserVMs);

        void onRequestGameInfo(ZenithBaseSingleComb<ZenithGameInfoVM> gameInfo);

        /**
         * Boxed, so null is a possible value, and unboxing it without a check would throw.
         */
        void onRequestTeamMode(Boolean teamModeOpened);

        void onRequestMainConfig(ZenithMainConfig mainConfig);

        void onRequestNeedVisitorSync(boolean needSync);
    }

    interface IZenithDashBoardPresenter extends Presenter {
        void requestCurrentUser();

        void requestNetWorkUser();

        void requestRankingShortList();

        void requestGameInfo();

        void requestTeamMode();

        void requestTeamModeFromLocal();

        void requestMainConfig();

        /**
         * The only synchronous read here: the caller gets the answer directly instead of through a
         * callback.
         */
        boolean queryFirstGuideCardSync();

        void saveFirstGuideCardSync();

        void requestNeedVisitorSync();
    }
}
