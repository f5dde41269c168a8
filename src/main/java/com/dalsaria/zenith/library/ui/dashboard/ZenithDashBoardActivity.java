/*
 * The quiz's home screen shows user info, the next game's notice and a short ranking, all filled
 * by presenter callbacks. The presenter is injected in bindUser, and bindUser runs again whenever
 * a ZenithSwitchUserEvent arrives. Before that rerun, the application is switched to the new user
 * if needed, and the old presenter's requests are cancelled. A ZenithUpdateUserInfoEvent reloads
 * only the network copy of the user. Both bus subscriptions live from onCreate to onDestroy.
 */
package com.dalsaria.zenith.library.ui.dashboard;

import android.os.Bundle;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.provider.bll.event.ZenithSwitchUserEvent;
import com.dalsaria.zenith.library.provider.bll.event.ZenithUpdateUserInfoEvent;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithBaseSingleComb;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithMainConfig;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.rxbus.RxBus2;
import com.dalsaria.zenith.library.provider.support.rxbus.RxBusSubscription;
import com.dalsaria.zenith.library.ui.base.ZenithBaseActivity;
import com.dalsaria.zenith.library.ui.dashboard.dialog.ZenithExitDialog;
import com.dalsaria.zenith.library.ui.dashboard.view.ZenithDashboardInfoView;
import com.dalsaria.zenith.library.ui.dashboard.view.ZenithDashboardNoticeView;
import com.dalsaria.zenith.library.ui.dashboard.view.ranking.ZenithDashboardRankingView;
import com.dalsaria.zenith.library.ui.dashboard.view.vm.ZenithGameInfoVM;
import com.dalsaria.zenith.library.ui.ranking.vm.ZenithRankingUserVM;
import com.dalsaria.zenith.library.ui.visitor.ZenithVisitorSyncDialog;

import java.util.List;

/**
 * The quiz's home: the user's info, the next game's notice with its countdown and the short
 * ranking. It switches the user when a login or logout is posted and refreshes after it.
 */
public class ZenithDashBoardActivity extends ZenithBaseActivity implements ZenithDashBoardContract.IZenithDashBoardViewer,
        ZenithDashboardInfoView.OnZenithDashBoardInfoListener, ZenithDashboardNoticeView.OnZenithDashboardNoticeViewListener {

    /**
     * Replaced on every bindUser, so code must not keep a reference to an earlier instance.
     */
    ZenithDashBoardPresenter presenter;

    private ZenithDashboardInfoView infoView;
    private ZenithDashboardNoticeView noticeView;
    private ZenithDashboardRankingView rankingView;
    /**
     * Null until onRequestMainConfig arrives. onBackPressed allows for that.
     */
    private ZenithMainConfig mainConfig;

    private RxBusSubscription<ZenithSwitchUserEvent> switchUserSubscription;
    private RxBusSubscription<ZenithUpdateUserInfoEvent> updateUserInfoSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_activity_dashboard);

        infoView = findViewById(R.id.activity_dashboard_info_view);
        noticeView = findViewById(R.id.activity_dashboard_notice_view);
        rankingView = findViewById(R.id.activity_dashboard_ranking_view);
        infoView.setOnZenithDashBoardInfoListener(this);
        noticeView.setOnZenithDashboardNoticeViewListener(this);

        // Registering before bindUser is fine because the handlers only touch presenter once an
        // event arrives. The guide-card query must come after bindUser, since presenter is null
        // until then.
        registerRxEvents();
        bindUser();
        infoView.setFirstGuideCard(presenter.queryFirstGuideCardSync());
        presenter.requestMainConfig();
        presenter.requestRankingShortList();
    }

    /**
     * Injects the presenter of the current user's component and asks for that user's data.
     */
    private void bindUser() {
        // Assigns presenter from the viewer component, so each call binds the presenter that the
        // component provides for the current user.
        getViewerComponent().inject(this);
        presenter.bind(this);
        presenter.requestCurrentUser();
        presenter.requestGameInfo();
        presenter.requestTeamMode();
    }

    private void registerRxEvents() {
        // Both handlers use observeOn on the main thread because they rebind and update views.
        switchUserSubscription = RxBus2.get().register(ZenithSwitchUserEvent.class);
        switchUserSubscription.observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(switchUserSubscription.new RestrictedSubscriber<ZenithSwitchUserEvent>() {
                    @Override
                    public void onNextCompat(ZenithSwitchUserEvent event) {
                        ZenithUser user = event.getUser();
                        // The application may have switched already; the screen then only rebinds.
                        if (ZenithApplication.instance.appComponent.providerGlobalInteractor().queryGlobalCurrentLoginUserIdSync() != user.getUserIdDefaultNotLogin()) {
                            ZenithApplication.instance.switchZenithUser(user.getUserIdDefaultNotLogin(), user.isLogin() ? user : null);
                        }
                        // The old presenter's requests are cancelled before rebinding, so no late
                        // reply from the previous user reaches the views.
                        presenter.onViewerDestroy();
                        bindUser();
                    }
                });
        updateUserInfoSubscription = RxBus2.get().register(ZenithUpdateUserInfoEvent.class);
        updateUserInfoSubscription.observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(updateUserInfoSubscription.new RestrictedSubscriber<ZenithUpdateUserInfoEvent>() {
                    @Override
                    public void onNextCompat(ZenithUpdateUserInfoEvent event) {
                        // Only the network copy is refreshed, and its reply goes through
                        // onRequestNetWorkUser.
                        presenter.requestNetWorkUser();
                    }
                });
    }

    /**
     * The local user shows at once. A logged-in user is then refreshed from the network, and
     * isUser() also triggers the visitor-data sync check.
     */
    @Override
    public void onRequestCurrentUser(ZenithUser user) {
        showUser(user);
        if (user.isLogin()) {
            presenter.requestNetWorkUser();
        }
        if (user.isUser()) {
            presenter.requestNeedVisitorSync();
        }
    }

    @Override
    public void onRequestNetWorkUser(ZenithUser user) {
        showUser(user);
    }

    /**
     * All three views take the same user, so the local and network replies update them the same
     * way.
     */
    private void showUser(ZenithUser user) {
        infoView.refresh(user);
        noticeView.setUser(user);
        rankingView.setUser(user);
    }

    @Override
    public void onRequestRankingShortList(List<ZenithRankingUserVM> rankingUserVMs) {
        rankingView.refresh(rankingUserVMs);
    }

    @Override
    public void onRequestGameInfo(ZenithBaseSingleComb<ZenithGameInfoVM> gameInfo) {
        noticeView.refresh(gameInfo);
    }

    @Override
    public void onRequestTeamMode(Boolean teamModeOpened) {
        noticeView.setTeamModeOpened(teamModeOpened);
    }

    @Override
    public void onRequestMainConfig(ZenithMainConfig mainConfig) {
        this.mainConfig = mainConfig;
    }

    @Override
    public void onRequestNeedVisitorSync(boolean needSync) {
        if (needSync) {
            ZenithVisitorSyncDialog.showZenithVisitorSyncDialog(this);
        }
    }

    /**
     * The back key does not close the screen directly. It opens the exit dialog, and only that
     * dialog's exit action calls finish(). The background is null until the main config has
     * loaded.
     */
    @Override
    public void onBackPressed() {
        ZenithExitDialog.showLoginDialog(this, mainConfig == null ? null : mainConfig.getExit_bg())
                .setExitInterface(this::finish);
    }

    @Override
    protected void onDestroy() {
        // The notice view is released first, then both bus subscriptions are unregistered, which
        // disposes their observers before the Activity goes away.
        noticeView.onDestroy();
        RxBus2.get().unregister(ZenithSwitchUserEvent.class, switchUserSubscription);
        RxBus2.get().unregister(ZenithUpdateUserInfoEvent.class, updateUserInfoSubscription);
        super.onDestroy();
    }

    @Override
    public void onAvatarClick() {
    }

    @Override
    public void onMyRewardClick() {
    }

    @Override
    public void onReLiveCardClick() {
    }

    @Override
    public void onShareInviteCodeClick() {
    }

    /**
     * Stores that the first guide card was shown, through the presenter's synchronous call.
     */
    @Override
    public void saveFirstGuideCard() {
        presenter.saveFirstGuideCardSync();
    }

    /**
     * Passes the join type from the notice view unchanged to the presenter to be posted.
     */
    @Override
    public void onEnterBtnClick(String join_type) {
        presenter.postEvent(join_type);
    }

    @Override
    public void onNewbieBtnClick() {
    }

    @Override
    public void onRuleBtnClick() {
    }
}
