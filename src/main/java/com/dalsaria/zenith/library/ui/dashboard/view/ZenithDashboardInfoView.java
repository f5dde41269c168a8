/*
 * Renders the dashboard's user panel (nickname, avatar, rank, reward and card values, and an
 * invite button) and routes clicks on those areas to login prompts, dialogs or activities. Each
 * constructor runs init, which inflates the layout and wires the click and focus listeners.
 * refresh stores the current ZenithUser and fills the texts, and onClick reads that stored user to
 * decide what to open. Until refresh is called the user is USER_NOT_LOGIN, so every click branch
 * shows the login dialog. An optional listener hears avatar, reward, card and invite clicks and is
 * asked to save the first-guide-card state.
 */
package com.dalsaria.zenith.library.ui.dashboard.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dalsaria.palaemon.screen.ScreenAdapter;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithLinearLayout;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.ui.account.ZenithLoginDialog;
import com.dalsaria.zenith.library.ui.account.ZenithLoginOutDialog;
import com.dalsaria.zenith.library.ui.account.ZenithWechatLoginDialog;
import com.dalsaria.zenith.library.ui.award.ZenithAwardActivity;
import com.dalsaria.zenith.library.ui.ranking.ZenithRankingActivity;
import com.dalsaria.zenith.library.ui.share.ZenithInputCodeDialog;
import com.dalsaria.zenith.library.ui.share.ZenithShareDialog;
import com.dalsaria.zenith.library.ui.visitor.ZenithVisitorInfoDialog;
import com.dalsaria.zenith.library.util.ZenithResUtil;

public class ZenithDashboardInfoView extends XZenithRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {


    private XZenithImageView firstGuideCardIv;
    private XZenithTextView nicknameTv;
    private XZenithImageView avatarIv;
    private XZenithLinearLayout rankLt;
    private XZenithTextView rankTitleTv;
    private XZenithTextView rankTv;
    private XZenithTextView awardTitleTv;
    private XZenithTextView rewardTv;
    private XZenithTextView cardTitleTv;
    private XZenithTextView cardTv;
    private XZenithLinearLayout cardLt;
    private OnZenithDashBoardInfoListener listener;
    private XZenithButton inviteBtn;
    private ImageView avatarRound;
    /**
     * Tracks whether the first-guide card image is shown; onClick clears it after the first
     * card-area click by a logged-in non-visitor, and only while a listener is set.
     */
    private boolean firstGuideCard;
    /**
     * Starts as USER_NOT_LOGIN, so clicks made before refresh all lead to the login dialog.
     */
    private ZenithUser user =   ZenithUser.USER_NOT_LOGIN;

    public ZenithDashboardInfoView(Context context) {
        super(context);
        init();
    }

    public ZenithDashboardInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZenithDashboardInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setOnZenithDashBoardInfoListener(OnZenithDashBoardInfoListener listener) {
        this.listener = listener;
    }


    /**
     * Inflates into this view itself, so the findViewById lookups below search the inflated
     * children.
     */
    private void init() {
        inflate(getContext(), R.layout.zenith_view_dashboard_info, this);
        firstGuideCardIv = (XZenithImageView) findViewById(R.id.view_zenith_dashboard_info_first_guide_card_iv);

        nicknameTv = (XZenithTextView) findViewById(R.id.view_zenith_dashboard_info_nickname_tv);

        avatarIv = (XZenithImageView) findViewById(R.id.view_zenith_dashboard_info_avatar_iv);

        rankLt = (XZenithLinearLayout) findViewById(R.id.view_zenith_dashboard_info_rank_lt);
        rankTitleTv = (XZenithTextView) findViewById(R.id.view_zenith_dashboard_info_rank_title_tv);
        rankTv = (XZenithTextView) findViewById(R.id.view_zenith_dashboard_info_rank_tv);

        awardTitleTv = (XZenithTextView) findViewById(R.id.view_zenith_dashboard_info_award_title_tv);
        rewardTv = (XZenithTextView) findViewById(R.id.view_zenith_dashboard_info_reward_tv);

        cardLt = (XZenithLinearLayout) findViewById(R.id.view_zenith_dashboard_info_card_lt);
        cardTitleTv = (XZenithTextView) findViewById(R.id.view_zenith_dashboard_info_card_title_tv);
        cardTv = (XZenithTextView) findViewById(R.id.view_zenith_dashboard_info_card_tv);

        avatarRound = (ImageView) findViewById(R.id.view_zenith_dashboard_info_avatar_round_iv);


        inviteBtn = (XZenithButton) findViewById(R.id.view_zenith_dashboard_info_invite_btn);

        XZenithLinearLayout myRewardView = (XZenithLinearLayout) findViewById(R.id.view_zenith_dashboard_info_my_reward_view);
        myRewardView.setOnClickListener(this);

        // Makes cardLt the right-hand focus target of the reward area through
        // XZenithLinearLayout's setFocusRightView.
        myRewardView.setFocusRightView(cardLt);
        // The reward, card and rank panels share one gradient style, built from
        // ScreenAdapter.scaleUniform(20).
        ViewCompat.setBackground(myRewardView, ZenithGlideHelper.generateButtonGradientDrawable(ScreenAdapter.scaleUniform(20)));
        ViewCompat.setBackground(cardLt, ZenithGlideHelper.generateButtonGradientDrawable(ScreenAdapter.scaleUniform(20)));
        ViewCompat.setBackground(rankLt, ZenithGlideHelper.generateButtonGradientDrawable(ScreenAdapter.scaleUniform(20)));


        rankLt.setOnClickListener(this);
        // A focused panel turns its title and value white, and an unfocused one returns to
        // #9B8BB2; the reward and card panels below repeat this.
        rankLt.setOnFocusChangeListener((view, hasFocus) -> {
            rankTitleTv.setTextColor(hasFocus ? Color.WHITE : Color.parseColor("#9B8BB2"));
            rankTv.setTextColor(hasFocus ? Color.WHITE : Color.parseColor("#9B8BB2"));
        });

        myRewardView.setOnClickListener(this);
        myRewardView.setOnFocusChangeListener((view, hasFocus) -> {
            awardTitleTv.setTextColor(hasFocus ? Color.WHITE : Color.parseColor("#9B8BB2"));
            rewardTv.setTextColor(hasFocus ? Color.WHITE : Color.parseColor("#9B8BB2"));
        });

        cardLt.setOnClickListener(this);
        cardLt.setOnFocusChangeListener((view, hasFocus) -> {
            cardTitleTv.setTextColor(hasFocus ? Color.WHITE : Color.parseColor("#9B8BB2"));
            cardTv.setTextColor(hasFocus ? Color.WHITE : Color.parseColor("#9B8BB2"));
        });


        ViewCompat.setBackground(inviteBtn, ZenithGlideHelper.generateButtonGradientDrawable(ScreenAdapter.scaleUniform(50)));
        inviteBtn.setOnClickListener(this);
        avatarIv.setOnClickListener(this);
        // Both use this view's onFocusChange, which reacts only to the avatar, so focus on the
        // invite button changes nothing there.
        inviteBtn.setOnFocusChangeListener(this);
        avatarIv.setOnFocusChangeListener(this);
    }

    /**
     * Stores the user so onClick can branch on its login state, then updates the texts and the
     * avatar.
     */
    public void refresh(@NonNull ZenithUser user) {
        this.user = user;
        // In this branch only the nickname and avatar are reset; the rank, reward and card texts
        // keep whatever they last showed.
        if (user.isNotLogin()) {
            nicknameTv.setText("请登录");
            avatarIv.setImageResource(R.drawable.icon_avatar_defult);
        } else {
            nicknameTv.setText(user.getNickname());
            // Loads the logo with the default avatar as both placeholder and error image,
            // center-cropped and then made circular.
            Glide.with(getContext())
                    .load(user.getLogo())
                    .placeholder(R.drawable.icon_avatar_defult)
                    .error(R.drawable.icon_avatar_defult)
                    .bitmapTransform(ZenithGlideHelper.CENTER_CROP_TRANSFORM.get(), ZenithGlideHelper.CIRCLE_TRANSFORM.get())
                    .into(avatarIv);
            Integer rank = user.getRank();
            // A null rank or card shows the text_null string, while a value is shown as its
            // number, e.g. rank 12 shows "12".
            rankTv.setText(rank == null ? ZenithResUtil.getString(R.string.text_null) : String.valueOf(rank));
            // getAccount receives the text_null string as its argument.
            rewardTv.setText(user.getAccount(ZenithResUtil.getString(R.string.text_null)));
            Integer card = user.getCard();
            cardTv.setText(card == null ? ZenithResUtil.getString(R.string.text_null) : String.valueOf(card));
        }
    }

    public void setFirstGuideCard(boolean firstGuideCard) {
        this.firstGuideCard = firstGuideCard;
        // Only toggles the guide image; onClick hides it again after the card area is used.
        firstGuideCardIv.setVisibility(firstGuideCard ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        // Each branch first sends a not-logged-in user to ZenithLoginDialog; after that, the
        // outcome depends on whether the stored user is a visitor or a full user.
        int id = v.getId();
        if (id == R.id.view_zenith_dashboard_info_invite_btn) {
            if (user.isNotLogin()) {
                ZenithLoginDialog.showLoginDialog(getContext());
            } else {
                // Visitors get the WeChat login dialog in vistorInvite mode instead of the share
                // dialog.
                if (user.isVisitor()) {
                    ZenithWechatLoginDialog.showLoginDialog(getContext(), ZenithWechatLoginDialog.LoginType.vistorInvite);
                } else {
                    // The listener is told before the share dialog opens, and the dialog opens
                    // even when no listener is set.
                    if (listener != null) {
                        listener.onShareInviteCodeClick();
                    }
                    ZenithShareDialog.showZenithShareDialog(getContext(), user);
                }

            }
        } else if (v.getId() == R.id.view_zenith_dashboard_info_avatar_iv) {
            if (user.isNotLogin()) {
                ZenithLoginDialog.showLoginDialog(getContext());
            } else {
                if (listener != null) {
                    listener.onAvatarClick();
                }
                // After the listener is notified, a visitor sees the visitor info dialog and a
                // full user the logout dialog; a user that is neither gets no dialog.
                if (user.isVisitor()) {
                    //游客状态
                    ZenithVisitorInfoDialog.showZenithVisitorInfoDialog(getContext(), user);
                } else if (user.isUser()) {
                    ZenithLoginOutDialog.showZenithLoginOutDialog(getContext(), user);
                }
            }

        } else if (id == R.id.view_zenith_dashboard_info_my_reward_view) {
            if (user.isNotLogin()) {
                ZenithLoginDialog.showLoginDialog(getContext());
            } else {
                if (listener != null) {
                    listener.onMyRewardClick();
                }
                // Reward clicks from visitors and full users alike reach the award activity.
                ZenithAwardActivity.startZenithAwardActivity(getContext());
            }


        } else if (id == R.id.view_zenith_dashboard_info_card_lt) {
            if (user.isNotLogin()) {
                ZenithLoginDialog.showLoginDialog(getContext());
            } else {
                if (user.isVisitor()) {
                    // Visitors are sent to WeChat login in vistorRevive mode instead of entering a
                    // code.
                    ZenithWechatLoginDialog.showLoginDialog(getContext(), ZenithWechatLoginDialog.LoginType.vistorRevive);
                } else {
                    if (listener != null) {
                        listener.onReLiveCardClick();
                    }

                    // A user whose invite flag is set gets a toast instead of the code input
                    // dialog; getInviteUsed receives false as its argument.
                    if (user != null && user.isLogin() && user.getInviteUsed(false)) {
                        Toast.makeText(getContext(), "您已经输入过邀请码", Toast.LENGTH_SHORT).show();
                    } else {
                        ZenithInputCodeDialog.showZenithInputCodeDialog(getContext());
                    }


                    // The guide image is hidden and saveFirstGuideCard is called only once and
                    // only with a listener set; without a listener the flag stays true and the
                    // image stays visible.
                    if (firstGuideCard && listener != null) {
                        firstGuideCard = false;
                        listener.saveFirstGuideCard();
                        firstGuideCardIv.setVisibility(GONE);
                    }
                }
            }
        } else if (id == R.id.view_zenith_dashboard_info_rank_lt) {
            if (user.isNotLogin()) {
                ZenithLoginDialog.showLoginDialog(getContext());
            } else {
                // Any logged-in user, visitor or not, can open the ranking.
                ZenithRankingActivity.startZenithRankingActivity(getContext());
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the avatar reacts here: its round frame switches between the focused and normal
        // drawables.
        if (v == avatarIv) {
            avatarRound.setImageDrawable(ZenithResUtil.getDrawable(hasFocus ? R.drawable.header_round_focus : R.drawable.header_round_normal));
        }
    }

    /**
     * Callbacks fired from onClick after the login checks pass; each is skipped while no listener
     * is set.
     */
    public interface OnZenithDashBoardInfoListener {
        void onAvatarClick();

        void onMyRewardClick();

        void onReLiveCardClick();

        void onShareInviteCodeClick();

        void saveFirstGuideCard();
    }
}
