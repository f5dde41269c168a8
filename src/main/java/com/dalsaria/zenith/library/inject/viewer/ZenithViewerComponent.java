/*
 * Declares the viewer-scoped member-injection contract for the library's screens. Each inject
 * method takes one UI object and fills its injectable fields. The objects are the login, logout,
 * mobile-login and WeChat-login screens, award, dashboard, debug panel, explain, newbie, online,
 * ranking and splash activities, the share, input-code, award and visitor-sync dialogs, and the
 * online screen's seven sub-views. Overloads are picked by the argument's static type, so a caller
 * must hold a reference typed as one of these exact classes; a reference of a shared base type
 * matches none of them and does not compile.
 */
package com.dalsaria.zenith.library.inject.viewer;

import com.dalsaria.zenith.library.inject.scope.Zenith_Scope_Viewer;
import com.dalsaria.zenith.library.ui.account.ZenithLoginDialog;
import com.dalsaria.zenith.library.ui.account.ZenithLoginOutDialog;
import com.dalsaria.zenith.library.ui.account.ZenithMobileLoginActivity;
import com.dalsaria.zenith.library.ui.account.ZenithWechatLoginDialog;
import com.dalsaria.zenith.library.ui.award.ZenithAwardActivity;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardActivity;
import com.dalsaria.zenith.library.ui.debugpanel.ZenithDebugPanelActivity;
import com.dalsaria.zenith.library.ui.explain.ZenithExplainActivity;
import com.dalsaria.zenith.library.ui.money.ZenithAwardDialog;
import com.dalsaria.zenith.library.ui.newbieexperience.ZenithNewbieActivity;
import com.dalsaria.zenith.library.ui.online.ZenithOnLineActivity;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.ZenithOnLineInfoView;
import com.dalsaria.zenith.library.ui.online.view.onlinemidloseview.ZenithOnLineMidLoseView;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.ZenithOnLineQuestionView;
import com.dalsaria.zenith.library.ui.online.view.onlinescoreview.ZenithOnLineWinnerView;
import com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.ZenithOnLineShowAnswerView;
import com.dalsaria.zenith.library.ui.online.view.onlinewaitingview.ZenithOnLineWaitingView;
import com.dalsaria.zenith.library.ui.online.view.onlinewinview.ZenithOnLineWinView;
import com.dalsaria.zenith.library.ui.ranking.ZenithRankingActivity;
import com.dalsaria.zenith.library.ui.share.ZenithInputCodeDialog;
import com.dalsaria.zenith.library.ui.share.ZenithShareDialog;
import com.dalsaria.zenith.library.ui.splash.ZenithSplashActivity;
import com.dalsaria.zenith.library.ui.visitor.ZenithVisitorSyncDialog;

@Zenith_Scope_Viewer
public interface ZenithViewerComponent {
    void inject(ZenithLoginDialog baseDialog);

    void inject(ZenithLoginOutDialog baseDialog);

    void inject(ZenithMobileLoginActivity activity);

    void inject(ZenithWechatLoginDialog baseDialog);

    void inject(ZenithAwardActivity activity);

    void inject(ZenithDashBoardActivity activity);

    void inject(ZenithDebugPanelActivity activity);

    void inject(ZenithExplainActivity activity);

    void inject(ZenithAwardDialog baseDialog);

    void inject(ZenithNewbieActivity activity);

    void inject(ZenithOnLineActivity activity);

    /**
     * The online screen's sub-views are injected one by one, each through its own overload, so a
     * new sub-view needs its own method here before it can be injected.
     */
    void inject(ZenithOnLineInfoView view);

    void inject(ZenithOnLineMidLoseView view);

    void inject(ZenithOnLineQuestionView view);

    void inject(ZenithOnLineWinnerView view);

    void inject(ZenithOnLineShowAnswerView view);

    void inject(ZenithOnLineWaitingView view);

    void inject(ZenithOnLineWinView view);

    void inject(ZenithRankingActivity activity);

    void inject(ZenithInputCodeDialog baseDialog);

    void inject(ZenithShareDialog view);

    void inject(ZenithSplashActivity activity);

    void inject(ZenithVisitorSyncDialog baseDialog);
}
