/*
 * A TV-style overlay for an online game screen that shows a scrolling message barrage, the user's
 * revive-card count, the online player count, a team member list, preset comment shortcuts and an
 * invite-to-team button. The constructors inflate the layout, inject and bind the presenter, then
 * fire the first presenter requests; the presenter answers through the IOnLineInfoViewer
 * callbacks. Each barrage answer issues the next barrage request with the returned next time, and
 * team answers re-request until the game starts. RxBus refresh events update the card count and
 * team list. disableInviteTeam flips gameStarted, which changes team polling and invite-button
 * behaviour, and the host hears back, focus and invite actions through OnOnLineInfoViewListener.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.dalsaria.palaemon.screen.ScreenAdapter;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.configuration.app.ZenithAppSessionConfiguration;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.control.view.XZenithView;
import com.dalsaria.zenith.library.control.view.ZenithAutoScrollRecyclerView;
import com.dalsaria.zenith.library.provider.bll.event.ZenithOnLineViewRefreshEvent;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithGameInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineBarrage;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineBarrageInfo;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineSelfComment;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.rxbus.RxBus2;
import com.dalsaria.zenith.library.provider.support.rxbus.RxBusSubscription;
import com.dalsaria.zenith.library.provider.util.collection.CollectionUtil;
import com.dalsaria.zenith.library.ui.online.view.onlinebaseview.ZenithBaseOnLineTrickFeedView;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.ZenithBarrageRecyclerview;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.vm.ZenithOnlineBarrageVM;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.comment.ZenithOnlineCommentView;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.lefttopinfo.ZenithLeftInfoView;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.ZenithTeamRecyclerViewZenith;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.vm.ZenithOnlineTeamMemberVM;
import com.dalsaria.zenith.library.util.ZenithResUtil;

import java.util.List;
import java.util.Random;

public class ZenithOnLineInfoView extends ZenithBaseOnLineTrickFeedView implements
        View.OnClickListener,
        ZenithAutoScrollRecyclerView.OnAutoScrollRecyclerViewListener,
        ZenithOnLineInfoContract.IOnLineInfoViewer,
        ZenithOnlineCommentView.OnOnlineCommentViewListener {

    /**
     * Used as the log tag when local user info arrives.
     */
    public static final String TAG = ZenithOnLineInfoView.class.getSimpleName();

    /**
     * Assigned by the members injector inside getViewerComponent().inject(this); package-private
     * so that injector can set it, and it must be set before presenter.bind runs.
     */
    ZenithOnLineInfoPresenter presenter;

    private XZenithTextView reviveTv;
    private XZenithTextView onlineNumTv;
    private XZenithImageView qrcodeIv;

    private XZenithRelativeLayout teamMemberRl;
    private XZenithTextView teamMemberTv;
    private XZenithTextView shareTv;
    private ZenithLeftInfoView realiveLiv;
    private ZenithLeftInfoView onlineNumberLiv;
    private XZenithRelativeLayout inviteJoinTeamRl;
    private XZenithImageView inviteJoinTeamIv;
    private XZenithTextView inviteJoinTeamTv;

    private ZenithBarrageRecyclerview barrageRecyclerview;
    private ZenithTeamRecyclerViewZenith teamRecyclerView;
    private ZenithOnlineCommentView onlineCommentView;

    private RxBusSubscription<ZenithOnLineViewRefreshEvent> onLineViewRefreshEventSubscription;

    private OnOnLineInfoViewListener onOnLineInfoViewListener;

    @Override
    public void request(@NonNull ZenithOnLineTimeLine timeLine) {

    }

    /**
     * Callbacks the hosting screen implements; every call site checks for a null listener first,
     * so the view works without one.
     */
    public interface OnOnLineInfoViewListener {

        //返回按钮 事件
        void onBackClick();

        //评论 下一个  获取右侧焦点 事件
        boolean onCommentNextRightFocusedView();

        //邀请加入队伍View 隐藏 事件
        void onInviteJoinTeamViewDisable();

        //邀请加入队伍 按钮 事件
        void onInviteJoinTeamClick();
    }

    private ZenithUser user;
    /**
     * Must be set true before team results arrive; while false, onRequestTeamMember drops the
     * result and issues no further team request.
     */
    private boolean teamModeOpened;
    /**
     * False until the first disableInviteTeam call. After that, team requests come only from
     * refresh events, and opening the comment view no longer toggles the invite button.
     */
    private boolean gameStarted;
    private ZenithGameInfo gameInfo;
    /**
     * Set once by enableInviteTeam; makes that method one-shot and lets onCommentViewOpened toggle
     * the invite button.
     */
    private boolean inviteJoinTeamTvHasShowed;

    /**
     * Each constructor runs initView before initData because initView injects the presenter that
     * initData uses.
     */
    public ZenithOnLineInfoView(Context context) {
        super(context);
        initView();
        initData();
    }

    public ZenithOnLineInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initData();
    }

    public ZenithOnLineInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initData();
    }

    //组件初始化
    private void initView() {
        // The layout must be inflated before any findViewById, and injection must happen before
        // bind so presenter is not null.
        inflate(context(), R.layout.zenith_view_online_info, this);
        getViewerComponent().inject(this);
        presenter.bind(this);

        reviveTv = findViewById(R.id.view_zenith_online_info_revive_tv);
        onlineNumTv = findViewById(R.id.view_zenith_online_info_onlinenum_tv);
        qrcodeIv = findViewById(R.id.view_zenith_online_info_qrcode_iv);
        teamMemberRl = findViewById(R.id.view_zenith_online_info_team_rl);
        teamMemberTv = findViewById(R.id.view_zenith_online_info_team_member_tv);
        realiveLiv = findViewById(R.id.view_zenith_online_info_realive_liv);
        onlineNumberLiv = findViewById(R.id.view_zenith_online_info_online_number_liv);
        inviteJoinTeamRl = findViewById(R.id.view_zenith_online_info_invite_team_rl);
        inviteJoinTeamIv = findViewById(R.id.view_zenith_online_info_invite_team_iv);
        inviteJoinTeamTv = findViewById(R.id.view_zenith_online_info_invite_team_tv);

        inviteJoinTeamRl.setFocusUpView(inviteJoinTeamRl);

        ZenithResUtil.setDrawable(inviteJoinTeamRl, ZenithGlideHelper.generateButtonGradientDrawable(
                ScreenAdapter.scaleUniform(50),
                R.color.online_barrage_comment_start_color,
                R.color.online_barrage_comment_end_color,
                R.color.online_barrage_comment_bg)
        );

        realiveLiv.setTitleBg(R.color.online_barrage_realive_circle_bg);
        realiveLiv.setTitleIcon(R.drawable.icon_heart);
        // Shows a zero count until the local user or a refresh event supplies the real card
        // number.
        realiveLiv.setTitleText(getReAliveCard(0));

        onlineNumberLiv.setTitleBg(R.color.online_barrage_number_bg);
        onlineNumberLiv.setTitleIcon(R.drawable.icon_users);
        onlineNumberLiv.setTitleText("0人");

        barrageRecyclerview = findViewById(R.id.view_zenith_online_info_asrv);

        ZenithResUtil.setDrawable(
                (XZenithView) findViewById(R.id.view_zenith_online_info_barrage_bg),
                ZenithResUtil.getDrawable(R.drawable.shape_bg_barrage));
        barrageRecyclerview.setOnAutoScrollListener(this);

        teamRecyclerView = findViewById(R.id.view_zenith_online_info_trv);
        // The team list is sized to fit its rows in notifyOnlineMembers, so it does not scroll
        // itself.
        teamRecyclerView.setAutoScrollDisable(true);

        onlineCommentView = findViewById(R.id.view_zenith_online_info_comment_ocv);
        onlineCommentView.setOnOnlineCommentViewListener(this);

        // Must run after onlineCommentView is assigned above, since initFocuse calls into it.
        initFocuse();

        shareTv = findViewById(R.id.view_zenith_online_info_share_tv);
    }

    //焦点 初始化
    public void initFocuse() {
        onlineCommentView.initFocused();
    }

    public void setTeamModeOpened(boolean teamModeOpened) {
        this.teamModeOpened = teamModeOpened;
    }

    //启动数据初始化
    private void initData() {
        // Starts the barrage chain and the team chain with 0, and loads comment presets and the
        // local user; the answers arrive through the onRequest callbacks.
        presenter.requestOnLineBarrage(0);
        presenter.requestSelfCommentData();
        presenter.requestLocalUserInfo();
        presenter.requestTeamMember(0);
        registerRxEvents();
    }

    private void registerRxEvents() {
        // Kept in a field so onDetachedFromWindow can unregister it; events are observed on the
        // main thread because the handler updates views.
        onLineViewRefreshEventSubscription = RxBus2.get().register(ZenithOnLineViewRefreshEvent.class);
        onLineViewRefreshEventSubscription.observeOn(RxCompat.getSchedulerOnMain())
                .subscribe(onLineViewRefreshEventSubscription.new RestrictedSubscriber<ZenithOnLineViewRefreshEvent>() {
                    @Override
                    public void onNextCompat(ZenithOnLineViewRefreshEvent event) {
                        notifyOnlineInfoView(event);
                    }
                });
    }

    /**
     * Ensures the revive animation and toast play at most once per view, even if several events
     * report a used card.
     */
    private boolean hasUsedCard;

    private void notifyOnlineInfoView(ZenithOnLineViewRefreshEvent event) {
        // isCardUsed is a Boolean object, so the null check comes first to avoid unboxing a null.
        if (event.isCardUsed != null
                && event.isCardUsed
                && !hasUsedCard) {
            hasUsedCard = true;
            realiveLiv.runTitleIconAnimator();
            Toast.makeText(getContext(), "您已使用复活卡", Toast.LENGTH_SHORT).show();
        }

        notifyUserData(event.user);
        // Before the game starts the team chain is already re-requesting itself, so an extra
        // request is only sent afterwards.
        if (gameStarted) {
            presenter.requestTeamMember(0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops presenter work for this view, and the unregister below stops refresh events from
        // reaching a detached view.
        presenter.onViewerDestroy();

        if (onLineViewRefreshEventSubscription != null) {
            RxBus2.get().unregister(ZenithOnLineViewRefreshEvent.class, onLineViewRefreshEventSubscription);
        }
    }

    @Override
    public void onRequestOnLineBarrage(@NonNull ZenithOnlineBarrageInfo barrageInfo) {
        // The same next time is handed to the barrage list and to the following request, which
        // keeps the chain going as long as the view receives answers.
        long nextTime = barrageInfo.getNextTime();
        addBarrages(barrageInfo.getOnlineBarrageVMS(), nextTime);
        // Formats the count with the session locale, e.g. an online count of 37 gives "37人".
        onlineNumberLiv.setTitleText(String.format(ZenithAppSessionConfiguration.LOCALE_LAZY.get(), "%d人", barrageInfo.getOnlineNum()));
        presenter.requestOnLineBarrage(nextTime);
    }

    @Override
    public void onRequestTeamMember(@NonNull List<ZenithOnlineTeamMemberVM> team) {
        // When team mode is off, the result is ignored and no follow-up request is made, so the
        // team chain stops here.
        if (teamModeOpened) {
            notifyOnlineMembers(team);
            teamMemberRl.setVisibility(VISIBLE);
            teamRecyclerView.setVisibility(VISIBLE);
            if (!gameStarted) {
                // Keeps re-requesting with 10000 until the game starts; disableInviteTeam then
                // issues one request with 0 and this branch is skipped.
                presenter.requestTeamMember(10000);
            }
        }
    }

    @Override
    public void onRequestTeamMemberAliveInfo(int userId, int aliveCount, long joinTeamTime) {
        // Only the alive count is shown, wrapped in parentheses, e.g. 3 gives "(3)".
        teamMemberTv.setText("(" + aliveCount + ")");
    }

    @Override
    public void onRequestTeamMemberNowTime(long nowTime) {

    }

    @Override
    public void onRequestSelfCommentData(List<ZenithOnlineSelfComment> selfComments) {
        onlineCommentView.setSelfCommentData(selfComments);
    }

    @Override
    public void onRequestLocalUserInfo(@NonNull ZenithUser user) {
        notifyUserData(user);
        com.dalsaria.xlog.XLog.d(TAG, "user:" + user);
    }

    /**
     * Keeps the user so comment clicks can read the nickname and invite code, and refreshes the
     * card label.
     */
    private void notifyUserData(@NonNull ZenithUser user) {
        this.user = user;
        realiveLiv.setTitleText(getReAliveCard(user.getCard()));
    }

    private String getReAliveCard(int cardCount) {
        return String.format(ZenithAppSessionConfiguration.LOCALE_LAZY.get(), "复活卡%d", cardCount);
    }

    //添加弹幕
    public void addBarrages(List<ZenithOnlineBarrageVM> barrageList, long nextRequestTime) {
        barrageRecyclerview.addData(barrageList, nextRequestTime);
    }

    //刷新队伍成员列表
    public void notifyOnlineMembers(List<ZenithOnlineTeamMemberVM> onlineMemberVMS) {
        teamRecyclerView.addData(onlineMemberVMS, 0);
        // Height is 80 per member plus the list's vertical padding, e.g. 3 members with 10 top and
        // 10 bottom padding give 3*80+20 = 260.
        teamRecyclerView.setGonHeight(onlineMemberVMS.size() * 80 + teamRecyclerView.getGonPaddingBottom() + teamRecyclerView.getGonPaddingTop());
    }

    @Override
    public void onScrollToHalfCount() {

    }

    public OnOnLineInfoViewListener getOnOnLineInfoViewListener() {
        return onOnLineInfoViewListener;
    }

    public void setOnOnLineInfoViewListener(OnOnLineInfoViewListener onOnLineInfoViewListener) {
        this.onOnLineInfoViewListener = onOnLineInfoViewListener;
    }

    @Override
    public void onBackClick() {
        if (onOnLineInfoViewListener != null) {
            onOnLineInfoViewListener.onBackClick();
        }
    }

    @Override
    public void onCommentViewOpened(boolean isOpen) {
        // Does nothing until the invite button has been shown once, or after the game has started;
        // otherwise it hides the button while the comment panel is open.
        if (inviteJoinTeamRl == null || !inviteJoinTeamTvHasShowed || gameStarted) {
            return;
        }
        inviteJoinTeamRl.setVisibility(isOpen ? GONE : VISIBLE);
    }

    @Override
    public boolean onCommentNextRightFocusedView() {
        // Offers right focus to the host first; if there is no listener or the host declines,
        // focus goes to the invite button once enableInviteTeam has made it focusable. Always
        // returns true, so the comment view treats the move as handled.
        if (onOnLineInfoViewListener == null || !onOnLineInfoViewListener.onCommentNextRightFocusedView()) {
            //父类无向右焦点
            if (inviteJoinTeamRl != null && inviteJoinTeamRl.isFocusable()) {
                inviteJoinTeamRl.requestFocus();
            }
        }
        return true;
    }

    @Override
    public void onCommentContentClick(@NonNull ZenithOnlineSelfComment comment) {
        // With no user loaded yet, the click toggles the comment panel instead, since building a
        // message needs the user's nickname.
        if (user == null) {
            onlineCommentView.switchContentStatus();
        } else {
            // Type 1 posts the user's invite code; types 2 to 5 post a random line from the
            // preset; each also sends its own event name to the presenter. Other types do nothing.
            switch (comment.getType()) {
                case 1:
                    //使用邀请码
                    barrageRecyclerview.addDataNotifyDirect(getOnlineBarrageVM(user.getInvitecode()));
                    presenter.postEvent("play_comment1");
                    break;

                case 2:
                    sendComment(comment);
                    presenter.postEvent("play_comment2");
                    break;

                case 3:
                    sendComment(comment);
                    presenter.postEvent("play_comment3");
                    break;

                case 4:
                    sendComment(comment);
                    presenter.postEvent("play_comment4");
                    break;

                case 5:
                    sendComment(comment);
                    presenter.postEvent("play_comment5");
                    break;

                default:
                    break;
            }
        }
    }

    private void sendComment(@NonNull ZenithOnlineSelfComment comment) {
        List<String> commentArray = comment.getComments();
        if (!CollectionUtil.isEmpty(commentArray)) {
            // Picks an index in [0, size), e.g. 0 to 3 for four lines; a null or empty list sends
            // nothing.
            ZenithOnlineBarrageVM onlineBarrageVM = getOnlineBarrageVM(commentArray.get(new Random().nextInt(commentArray.size())));
            barrageRecyclerview.addDataNotifyDirect(onlineBarrageVM);
        }
    }

    @NonNull
    private ZenithOnlineBarrageVM getOnlineBarrageVM(String speak) {
        // Builds the message locally from the stored user's nickname; callers must have checked
        // that user is not null.
        ZenithOnlineBarrage onlineBarrage = new ZenithOnlineBarrage();
        onlineBarrage.setNickName(user.getNickname());
        onlineBarrage.setSpeak(speak);
        ZenithOnlineBarrageVM onlineBarrageVM = new ZenithOnlineBarrageVM(onlineBarrage);
        onlineBarrageVM.setType(2);
        return onlineBarrageVM;
    }

    @Override
    public void onClick(View v) {
        // The click listener is only attached to the invite button in enableInviteTeam, so other
        // views never reach the listener here.
        if (v == inviteJoinTeamRl
                && onOnLineInfoViewListener != null) {
            onOnLineInfoViewListener.onInviteJoinTeamClick();
        }
    }

    public void enableInviteTeam(boolean needLogin) {
        // Only the first call has any effect; later calls keep the text chosen the first time.
        if (inviteJoinTeamTvHasShowed) {
            return;
        }
        inviteJoinTeamTvHasShowed = true;
        inviteJoinTeamRl.setVisibility(VISIBLE);
        // needLogin picks the login prompt text and shows the icon; otherwise the plain invite
        // text is shown without the icon.
        if (needLogin) {
            inviteJoinTeamTv.setText(ZenithResUtil.getString(R.string.login_to_invite_team));
            inviteJoinTeamIv.setVisibility(View.VISIBLE);
        } else {
            inviteJoinTeamTv.setText(ZenithResUtil.getString(R.string.invite_join_team));
            inviteJoinTeamIv.setVisibility(View.GONE);
        }
        inviteJoinTeamRl.setFocusable(true);
        inviteJoinTeamRl.setOnClickListener(this);

        // Takes focus only when the comment panel is closed, so an open panel keeps its focus.
        if (!onlineCommentView.isCommentOpened()) {
            //直接获取焦点
            inviteJoinTeamRl.requestFocus();
        }
    }

    public void disableInviteTeam() {
        // The first call marks the game as started and requests the team once with 0; later calls
        // skip this.
        if (!gameStarted) {
            gameStarted = true;
            presenter.requestTeamMember(0);
        }
        // Hides the button and tells the host only when it is visible, so repeated calls notify
        // the host at most once per time the button is shown.
        if (inviteJoinTeamRl.getVisibility() == VISIBLE) {
            inviteJoinTeamRl.setVisibility(GONE);
            if (onOnLineInfoViewListener != null) {
                onOnLineInfoViewListener.onInviteJoinTeamViewDisable();
            }
        }
    }
}
