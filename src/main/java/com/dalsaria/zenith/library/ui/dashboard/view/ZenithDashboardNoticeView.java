/*
 * Shows the dashboard card for the next or current game: reward, date, start time and an enter
 * button whose text follows a locally ticking server clock. refresh() takes the game model and
 * server time, keeps the auto-login and auto-enter flags when the start time is unchanged, and
 * starts a one-second interval that advances serverTime and redraws through refreshInternal().
 * Once the countdown time is reached, each tick also calls checkoutAutoJump(), which either opens
 * the login dialog or enters the game, each at most once per game. The ticker stops when the start
 * time is reached, on the next refresh() and on onDestroy(). Button clicks open activities or
 * dialogs and report to the optional listener.
 */
package com.dalsaria.zenith.library.ui.dashboard.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import com.dalsaria.palaemon.screen.ScreenAdapter;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithBaseSingleComb;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameStatus;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.ui.account.ZenithLoginDialog;
import com.dalsaria.zenith.library.ui.dashboard.view.vm.ZenithGameInfoVM;
import com.dalsaria.zenith.library.ui.explain.ZenithExplainActivity;
import com.dalsaria.zenith.library.ui.newbieexperience.ZenithNewbieActivity;
import com.dalsaria.zenith.library.ui.online.ZenithOnLineActivity;
import com.dalsaria.zenith.library.ui.share.ZenithInputCodeDialog;
import com.dalsaria.zenith.library.util.ZenithDateUtil;
import com.dalsaria.zenith.library.util.ZenithResUtil;
import com.dalsaria.zenith.library.util.ZenithTimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ZenithDashboardNoticeView extends XZenithRelativeLayout implements View.OnClickListener {
    private XZenithTextView rewardTv;
    private XZenithTextView prizeTv;
    private XZenithTextView dateTv;
    private XZenithTextView timeTv;
    private XZenithButton enterBtn;
    private XZenithButton newbieBtn;
    private XZenithButton ruleBtn;
    private XZenithButton inviteBtn;

    /**
     * Server clock in milliseconds, set by refresh() from the response's now time and advanced by
     * 1000 on every tick; all start and countdown comparisons use it rather than the device clock.
     */
    private long serverTime;
    /**
     * Handle of the current one-second ticker, replaced on each refresh() and cancelled through
     * dispose().
     */
    private Disposable serverTimeDisposable;
    /**
     * Passed unchanged to ZenithOnLineActivity whenever the game is entered.
     */
    private boolean teamModeOpened;

    private ZenithGameInfoVM gameInfoVM;
    /**
     * Starts as the not-logged-in user, so the login checks in refreshInternal() and onClick()
     * work before setUser() is called.
     */
    private ZenithUser user = ZenithUser.USER_NOT_LOGIN;
    private OnZenithDashboardNoticeViewListener onZenithDashboardNoticeViewListener;

    public ZenithDashboardNoticeView(Context context) {
        super(context);
        init();
    }

    public ZenithDashboardNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZenithDashboardNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the layout into this view and binds the widgets; all four buttons get the same
     * gradient background and share this view as their click listener, which onClick() tells apart
     * by reference.
     */
    private void init() {
        View.inflate(getContext(), R.layout.zenith_view_dashboard_notice, this);
        rewardTv = findViewById(R.id.view_zenith_dashboard_notice_reward_tv);
        prizeTv = findViewById(R.id.view_zenith_dashboard_notice_prize_tv);
        dateTv = findViewById(R.id.view_zenith_dashboard_notice_date_tv);
        enterBtn = findViewById(R.id.view_zenith_dashboard_notice_enter_btn);
        timeTv = findViewById(R.id.view_zenith_dashboard_notice_time_tv);
        newbieBtn = findViewById(R.id.view_zenith_dashboard_notice_share_btn);
        inviteBtn = findViewById(R.id.view_zenith_dashboard_notice_invite_btn);
        ruleBtn = findViewById(R.id.view_zenith_dashboard_notice_rule_btn);

        ViewCompat.setBackground(enterBtn, ZenithGlideHelper.generateButtonGradientDrawable(ScreenAdapter.scaleUniform(50)));
        enterBtn.setOnClickListener(this);

        ViewCompat.setBackground(newbieBtn, ZenithGlideHelper.generateButtonGradientDrawable(ScreenAdapter.scaleUniform(50)));
        newbieBtn.setOnClickListener(this);

        ViewCompat.setBackground(ruleBtn, ZenithGlideHelper.generateButtonGradientDrawable(ScreenAdapter.scaleUniform(50)));
        ruleBtn.setOnClickListener(this);

        ViewCompat.setBackground(inviteBtn, ZenithGlideHelper.generateButtonGradientDrawable(ScreenAdapter.scaleUniform(50)));
        inviteBtn.setOnClickListener(this);
    }

    /**
     * Invalid models are ignored entirely, leaving the previous model and its ticker in place.
     */
    public void refresh(ZenithBaseSingleComb<ZenithGameInfoVM> single) {
        ZenithGameInfoVM newGameInfoVM = single.getObj();
        ZenithGameInfo gameInfo = newGameInfoVM.getModel();
        Long serverTime = single.getNowTime();

        if (!gameInfo.isValid()) {
            return;
        }

        // When the new model has the same start time, the auto-login and auto-enter flags are
        // copied over so a repeated refresh does not prompt or auto-enter a second time. Example:
        // old start 1000 and new start 1000 copy the flags; a new start of 2000 keeps the new
        // model's own flags.
        if (gameInfoVM != null) {
            long oldGameStartTime = gameInfoVM.getModel().getGameStartTime(0L);
            long newGameStartTime = gameInfo.getGameStartTime(0L);
            if (oldGameStartTime == newGameStartTime) {
                newGameInfoVM.setHasAutoEnterToPlay(gameInfoVM.isHasAutoEnterToPlay());
                newGameInfoVM.setHasAutoLogin(gameInfoVM.isHasAutoLogin());
            }
        }
        gameInfoVM = newGameInfoVM;
        this.serverTime = serverTime;

        //监听服务器返回的serverTime后每秒修改serverTime
        dispose();
        // The previous ticker was just cancelled so only one interval advances serverTime;
        // otherwise each refresh would add another 1000 per second. The first emission comes with
        // zero delay, so serverTime is already one second past the server value after the first
        // tick. Ticks are observed on the main scheduler because they update views.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(new RxCompatObserver<Long>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // Kept so dispose() can stop this ticker later.
                        serverTimeDisposable = d;
                    }

                    @Override
                    public void onNextCompat(Long aLong) {
                        ZenithDashboardNoticeView.this.serverTime += 1000;
                        refreshInternal();
                    }
                });

        // The reward is set once per refresh, while the other texts are rewritten on every tick;
        // the direct call draws them without waiting for the first tick.
        rewardTv.setText(gameInfo.getGameReward());
        refreshInternal();
    }

    /**
     * 每秒执行根据加载刷新ui
     */
    private void refreshInternal() {
        ZenithGameInfo gameInfo = gameInfoVM.getModel();
        ZenithGameStatus gameStatus = ZenithGameStatus.convert(gameInfo.getGameStatus());
        Long gameStartTime = gameInfo.getGameStartTime();
        // A null or zero start time means no scheduled game: placeholder texts are shown and the
        // countdown branch never runs.
        if (gameStartTime == null || gameStartTime == 0) {
            dateTv.setText("本场");
            timeTv.setText("暂无活动");
            enterBtn.setText("进入节目");
            prizeTv.setText("本期奖金");
        } else {
            // Once the server clock reaches the start time the ticker is stopped, so the card
            // stays on the ended or in-progress text until the next refresh() supplies a new
            // model.
            if (serverTime >= gameStartTime) {
                dispose();
                dateTv.setText("本场");
                if (gameStatus == ZenithGameStatus.FINISHED) {
                    timeTv.setText("已结束");
                    enterBtn.setText("进入节目");
                } else {
                    timeTv.setText("进行中");
                    enterBtn.setText("进入节目");
                }
                prizeTv.setText("本期奖金");
            } else {
                // When convertDate returns the today text, the prize is labelled as this period's,
                // otherwise as the next period's.
                String dateText = ZenithTimeUtil.convertDate(serverTime, gameStartTime);
                dateTv.setText(dateText);
                if (dateText.equals("今天")) {
                    prizeTv.setText("本期奖金");
                } else {
                    prizeTv.setText("下期奖金");
                }

                // The start time is shown as hours and minutes in the device's default time zone.
                timeTv.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(gameInfo.getGameStartTime())));

                // Inside the countdown window each tick shows the remaining time and may trigger
                // the one-time auto login or auto enter.
                if (serverTime >= gameInfo.getCountDownTime()) {
                    //触发倒计时,如果当前时间大于后台返回的倒计时时间则开始倒计时进入游戏
                    checkoutAutoJump();
                    // Whole seconds left, truncated: a start 90500 ms after serverTime gives 90.
                    long longSecond = (gameStartTime - serverTime) / 1000;
                    enterBtn.setText(ZenithDateUtil.getNumberTime(longSecond) + "后开始");
                } else {
                    // Before the countdown window, logged-out users see the sign-up text and
                    // logged-in users the waiting text.
                    if (user.isNotLogin()) {
                        enterBtn.setText(ZenithResUtil.getString(R.string.sign_up_now));
                    } else {
                        enterBtn.setText("敬请期待");
                    }
                }
            }
        }
    }

    /**
     * 检测登录是否跳转进入游戏，
     */
    private void checkoutAutoJump() {
        // Runs on every countdown tick, so each action is guarded by a flag that is set before the
        // delayed post; without it the dialog or activity would be posted again each second.
        if (gameInfoVM == null || user == null) {
            return;
        }
        long gameStartTime = gameInfoVM.getModel().getGameStartTime();
        if (serverTime >= gameStartTime) {
            return;
        }
        // A logged-out user gets the login dialog once; if setUser() later supplies a logged-in
        // user before the start, a following tick takes the second branch and enters the game,
        // also once. Both actions are posted with a 200 ms delay on this view rather than run
        // inside the tick.
        if (user.isNotLogin() && !gameInfoVM.isHasAutoLogin()) {
            //弹登录框
            gameInfoVM.setHasAutoLogin(true);
            View rootView = this;
            rootView.postDelayed(() -> ZenithLoginDialog.showLoginDialog(getContext()), 200);
        } else if (!gameInfoVM.isHasAutoEnterToPlay() && user.isLogin()) {
            //直接进入游戏
            gameInfoVM.setHasAutoEnterToPlay(true);
            View rootView = this;
            rootView.postDelayed(() -> enterGame(), 200);
        }
    }

    /**
     * The new user is read by the next tick and click. The invite button is hidden here, so its
     * branch in onClick() can no longer be reached after this call.
     */
    public void setUser(ZenithUser user) {
        this.user = user;
        inviteBtn.setVisibility(GONE);
        newbieBtn.setVisibility(inviteBtn.VISIBLE);
    }

    /**
     * The owner must call this when the screen goes away; otherwise the interval keeps ticking and
     * redrawing this view.
     */
    public void onDestroy() {
        dispose();
    }

    private void dispose() {
        if (serverTimeDisposable != null) {
            serverTimeDisposable.dispose();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == enterBtn) {
            if (gameInfoVM == null) {
                return;
            }
            ZenithGameInfo gi = gameInfoVM.getModel();
            boolean isLogin = user.isLogin();
            // Not started here means before the countdown time, not the start time, so a logged-in
            // user can enter during the countdown and after the start.
            boolean gameIsNotStart = !(serverTime >= gi.getCountDownTime());
            // Logged-out users always get the login dialog; the "home_not_started" event is
            // reported only before the countdown time.
            if (!isLogin) {
                ZenithLoginDialog.showLoginDialog(getContext());

                if (gameIsNotStart && onZenithDashboardNoticeViewListener != null) {
                    onZenithDashboardNoticeViewListener.onEnterBtnClick("home_not_started");
                }
            } else {
                // Logged-in users before the countdown get the event and a toast; otherwise
                // enterGame() opens the game and reports "home_enter".
                if (gameIsNotStart) {
                    if (onZenithDashboardNoticeViewListener != null) {
                        onZenithDashboardNoticeViewListener.onEnterBtnClick("home_not_started");
                    }
                    Toast.makeText(getContext(), "游戏还未开始", Toast.LENGTH_SHORT).show();
                } else {
                    enterGame();
                }
            }
        } else if (v == newbieBtn) {
            // The listener is notified before the activity starts; this button and the rule button
            // work without login.
            if (onZenithDashboardNoticeViewListener != null) {
                onZenithDashboardNoticeViewListener.onNewbieBtnClick();
            }
            getContext().startActivity(new Intent(getContext(), ZenithNewbieActivity.class));
        } else if (v == ruleBtn) {
            if (onZenithDashboardNoticeViewListener != null) {
                onZenithDashboardNoticeViewListener.onRuleBtnClick();
            }
            getContext().startActivity(new Intent(getContext(), ZenithExplainActivity.class));
        } else if (v == inviteBtn) {
            if (user.isNotLogin()) {
                ZenithLoginDialog.showLoginDialog(getContext());
            } else {
                ZenithInputCodeDialog.showZenithInputCodeDialog(getContext());
            }
        }
    }

    /**
     * Shared by the enter button and the automatic entry from checkoutAutoJump(); it passes the
     * current team mode flag and reports the "home_enter" join type.
     */
    final void enterGame() {
        ZenithOnLineActivity.startZenithOnLineActivity(getContext(), teamModeOpened);
        if (onZenithDashboardNoticeViewListener != null) {
            onZenithDashboardNoticeViewListener.onEnterBtnClick("home_enter");
        }
    }

    public void setTeamModeOpened(Boolean teamModeOpened) {
        this.teamModeOpened = teamModeOpened;
    }

    public void setOnZenithDashboardNoticeViewListener(OnZenithDashboardNoticeViewListener onZenithDashboardNoticeViewListener) {
        this.onZenithDashboardNoticeViewListener = onZenithDashboardNoticeViewListener;
    }

    /**
     * Optional callbacks for button clicks; onEnterBtnClick receives either "home_not_started" or
     * "home_enter" from this view.
     */
    public interface OnZenithDashboardNoticeViewListener {
        void onEnterBtnClick(String join_type);

        void onNewbieBtnClick();

        void onRuleBtnClick();
    }
}
