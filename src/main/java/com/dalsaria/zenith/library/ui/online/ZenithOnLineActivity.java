/*
 * Runs a live game screen in two phases. The presenter first reports an error, a late arrival, a
 * game already running or the seconds until it starts; in that last case a waiting view counts
 * down, and both running paths reach startGame. startGame plays the video and polls every 500 ms,
 * turns the device clock into a position on the server's clock and asks the presenter for the
 * time-line entry due there, which is shown in a view chosen by its type. The winner view's
 * dismissal leads to the final slayers view, and onDestroy stops the poll and releases the video.
 */
package com.dalsaria.zenith.library.ui.online;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.ZenithAutoView;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithTimeLineStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.ui.account.ZenithWechatLoginDialog;
import com.dalsaria.zenith.library.ui.base.ZenithBaseActivity;
import com.dalsaria.zenith.library.ui.base.video.ZenithVideoView;
import com.dalsaria.zenith.library.ui.online.view.onlinecomelateview.ZenithOnLineComeLateView;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.ZenithOnLineInfoView;
import com.dalsaria.zenith.library.ui.online.view.onlinequetsionview.ZenithOnLineQuestionView;
import com.dalsaria.zenith.library.ui.online.view.onlinescoreview.ZenithOnLineWinnerView;
import com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.ZenithOnLineShowAnswerView;
import com.dalsaria.zenith.library.ui.online.view.onlinewaitingview.ZenithOnLineWaitingView;
import com.dalsaria.zenith.library.ui.online.view.onlinewinview.ZenithOnLineWinView;
import com.dalsaria.zenith.library.ui.online.view.slayersview.ZenithSlayersView;
import com.dalsaria.zenith.library.ui.share.ZenithShareDialog;

import java.util.concurrent.TimeUnit;

/**
 * The live game: the video, the info panel (barrage, comments, team) and, on the game's time line,
 * the question, answer, win and winners views. Before the start a waiting view counts down.
 */
public class ZenithOnLineActivity extends ZenithBaseActivity implements ZenithOnLineContract.IZenithOnlineViewer,
        ZenithOnLineWaitingView.OnLineWaitingViewListener, ZenithOnLineInfoView.OnOnLineInfoViewListener,
        ZenithVideoView.OnTopVideoViewListener {

    private static final String EXTRA_TEAM_MODE_OPENED = "teamModeOpened";

    ZenithOnLinePresenter presenter;

    private ZenithVideoView videoView;
    private XZenithRelativeLayout contentRl;
    private ZenithOnLineInfoView infoView;
    private ZenithOnLineWaitingView waitingView;

    /**
     * Read from the launch intent; false when the activity was started without the extra.
     */
    private boolean teamModeOpened;
    private ZenithUser user;
    /**
     * Guards startGame so the countdown path and the already-prepared path cannot both start the
     * poll.
     */
    private boolean gameStarted;
    /**
     * Server time minus device time, taken when the game's time line arrived.
     */
    private long serverTimeOffset;
    /**
     * Kept so onDestroy can stop the poll; null until startGame subscribes.
     */
    private Disposable timeLineDisposable;

    public static void startZenithOnLineActivity(Context context, boolean teamModeOpened) {
        Intent intent = new Intent(context, ZenithOnLineActivity.class);
        intent.putExtra(EXTRA_TEAM_MODE_OPENED, teamModeOpened);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_activity_online);
        videoView = findViewById(R.id.activity_zenith_online_video_view);
        contentRl = findViewById(R.id.activity_zenith_online_content_rl);
        infoView = findViewById(R.id.activity_zenith_online_info_view);
        videoView.setOnTopVideoViewListener(this);

        teamModeOpened = getIntent().getBooleanExtra(EXTRA_TEAM_MODE_OPENED, false);
        infoView.setTeamModeOpened(teamModeOpened);
        infoView.setOnOnLineInfoViewListener(this);

        getViewerComponent().inject(this);
        presenter.bind(this);
        presenter.requestCurrentUserInfo();
        presenter.requestOnLineGeneralInfo();
    }

    @Override
    public void onRequestOnLineGeneralInfoError(String message) {
        showToast(message);
        finish();
    }

    @Override
    public void onRequestOnLineGeneralInfoComeLate() {
        presenter.requestUserToShowComeLateDialog();
    }

    @Override
    public void onRequestUserToShowComeLateDialog(ZenithUser user) {
        new ZenithOnLineComeLateView(this, user).show();
    }

    @Override
    public void onRequestOnLineGeneralInfoAlreadyPrepared() {
        // Example: server nowTime 1,002,000 while the device reads 1,000,000 gives an offset of
        // 2,000, later added to the device clock to read server time.
        serverTimeOffset = presenter.getOnLineGeneralTimeLineInfoVM().getModel().getNowTime() - System.currentTimeMillis();
        startGame();
    }

    @Override
    public void onRequestOnLineGeneralInfoNotPrepared(long secondsUntilStart, ZenithGameInfo gameInfo) {
        serverTimeOffset = presenter.getOnLineGeneralTimeLineInfoVM().getModel().getNowTime() - System.currentTimeMillis();
        waitingView = new ZenithOnLineWaitingView(this);
        waitingView.setOnLineWaitingViewListener(this);
        waitingView.setGameReward(gameInfo.getGameReward());
        // Shown only if the user has already arrived and is not logged in; a user reported later
        // does not change it.
        waitingView.setLoginVisiable(user != null && user.isNotLogin());
        contentRl.addView(waitingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        waitingView.startCountDown(secondsUntilStart, 0);
        // Invites are enabled only before the start; startGame turns them off again with
        // disableInviteTeam.
        if (teamModeOpened && user != null && user.isLogin()) {
            infoView.enableInviteTeam(user.isVisitor());
        }
    }

    @Override
    public void onRequestCurrentUserInfo(ZenithUser user) {
        this.user = user;
    }

    @Override
    public void onCountDownFinish() {
        startGame();
    }

    /**
     * Plays the live video and follows the game's time line on the server's clock: every half
     * second the entries that have come due are handed to the view that shows them.
     */
    private void startGame() {
        // Both onCountDownFinish and onRequestOnLineGeneralInfoAlreadyPrepared lead here; without
        // this check a second call would start another poll and overwrite timeLineDisposable while
        // the first kept running.
        if (gameStarted) {
            return;
        }
        gameStarted = true;
        // waitingView is null on the already-prepared path, and the parent check skips removal
        // when it is no longer attached.
        if (waitingView != null && waitingView.getParent() != null) {
            contentRl.removeView(waitingView);
        }
        infoView.disableInviteTeam();
        videoView.play(presenter.getOnLineGeneralTimeLineInfoVM().getModel().getVideoUrl());

        // An initial delay of 0 gives the first check at once, then one every 500 ms.
        Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                .compose(RxCompat.<Long>observableOnMain())
                .subscribe(new RxCompatObserver<Long>() {
                    @Override
                    public void onSubscribeCompat(Disposable disposable) {
                        timeLineDisposable = disposable;
                    }

                    @Override
                    public void onNextCompat(Long tick) {
                        // Server time now, minus the video start. Example: device 1,000,500 plus
                        // offset 2,000 minus a video start of 990,000 gives 12,500.
                        long gameTime = System.currentTimeMillis() + serverTimeOffset - presenter.getVideoStartTime();
                        ZenithOnLineTimeLine timeLine = presenter.requestAvailableOnLineTimeLineSync(gameTime);
                        // Ticks for which the presenter returns no entry show nothing.
                        if (timeLine != null) {
                            showTimeLine(timeLine);
                        }
                    }
                });
    }

    private void showTimeLine(ZenithOnLineTimeLine timeLine) {
        // Only the four listed statuses produce a view; any other type is ignored.
        switch (ZenithTimeLineStatus.convert(timeLine.getType())) {
            case SHOW_QUESTION:
                new ZenithOnLineQuestionView(this, contentRl).request(timeLine);
                break;
            case SHOW_ANSWER:
                new ZenithOnLineShowAnswerView(this, contentRl).request(timeLine);
                break;
            case SHOW_WIN:
                ZenithOnLineWinView winView = new ZenithOnLineWinView(this, contentRl);
                // Visitor mode applies only when the user is known and is a visitor; with no user
                // yet the normal win view is shown.
                if (user != null && user.isVisitor()) {
                    winView.setWinviewVisitorMode();
                }
                winView.request(timeLine);
                break;
            case SHOW_WINNER:
                ZenithOnLineWinnerView winnerView = new ZenithOnLineWinnerView(this, contentRl);
                // Only the winner view gets a dismiss listener, so the slayers view follows it and
                // no other time-line view.
                winnerView.setOnAutoViewListener(new ZenithAutoView.OnAutoViewListener() {
                    @Override
                    public void onAutoViewShowed(View view) {
                    }

                    @Override
                    public void onAutoViewDisMiss(View view) {
                        showSlayers();
                    }
                });
                winnerView.request(timeLine);
                break;
            default:
                break;
        }
    }

    /**
     * The game is over: one button leads back to the dashboard.
     */
    private void showSlayers() {
        ZenithSlayersView slayersView = new ZenithSlayersView(this);
        contentRl.addView(slayersView);
        slayersView.show();
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    public boolean onCommentNextRightFocusedView() {
        return false;
    }

    /**
     * The invite button had the focus and has gone with the game's start: the comment bar takes it.
     */
    @Override
    public void onInviteJoinTeamViewDisable() {
        infoView.initFocuse();
    }

    @Override
    public void onInviteJoinTeamClick() {
        // Ignored until the current user has arrived; a user that is neither visitor nor user gets
        // no dialog either.
        if (user == null) {
            return;
        }
        if (user.isVisitor()) {
            ZenithWechatLoginDialog.showLoginDialog(this, ZenithWechatLoginDialog.LoginType.vistorInvite);
        } else if (user.isUser()) {
            ZenithShareDialog.showZenithShareDialog(this, user);
        }
    }

    @Override
    public void onVideoPlaying() {
    }

    @Override
    public void onVideoLoading() {
    }

    @Override
    public void onVideoCompletion() {
    }

    @Override
    public void onVideoError() {
    }

    @Override
    public void updateControllerUi(long playingTime) {
    }

    @Override
    protected void onDestroy() {
        // Null when the game never started, for example when the screen closes during the
        // countdown or after the error path.
        if (timeLineDisposable != null) {
            timeLineDisposable.dispose();
        }
        // Released on every destroy, whether or not play was ever called.
        videoView.release();
        super.onDestroy();
    }
}
