/*
 * Dialog that shows a user's account details: nickname, round avatar, rank, account text and card
 * count, plus an invite button that opens ZenithWechatLoginDialog and closes this one. The static
 * helper shows the dialog, then sets its owner Activity and blurred background. show() runs
 * onCreate, which binds the views and fills them through refresh. refresh can be called again
 * later with a newer user, but only once the views exist.
 */
package com.dalsaria.zenith.library.ui.visitor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalsaria.palaemon.screen.ScreenAdapter;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.ui.account.ZenithWechatLoginDialog;
import com.dalsaria.zenith.library.ui.base.ZenithBaseDialog;
import com.dalsaria.zenith.library.util.ZenithResUtil;

/**
 * 账号信息显示
 */
public class ZenithVisitorInfoDialog extends ZenithBaseDialog implements View.OnClickListener {

    /**
     * 在Activity中调用显示账号信息弹窗
     */
    public static void showZenithVisitorInfoDialog(Context context, ZenithUser user) {
        // context must be an Activity, because it is cast twice below. show() comes first; it runs
        // onCreate on the first show, before the owner Activity and blur background are applied.
        ZenithVisitorInfoDialog dialog = new ZenithVisitorInfoDialog(context, user);
        dialog.show();
        dialog.setOwnerActivity((Activity) context);
        dialog.createBlurBg((Activity) context);
    }

    private XZenithImageView avatarIv;
    private ImageView avatarRound;
    private XZenithTextView nicknameTv;
    private XZenithTextView rewardTv;
    private XZenithTextView cardTv;
    private XZenithTextView rankTv;
    private XZenithTextView inviteBtn;
    private ZenithUser user;

    public ZenithVisitorInfoDialog(Context context, ZenithUser user) {
        super(context);
        // Blur is switched on before onCreate runs, and user is kept for the first refresh in
        // onCreate.
        setShowBlur(true);
        this.user = user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_dialog_visitor_info_layout);

        avatarIv = (XZenithImageView) findViewById(R.id.zenith_dialog_visitor_info_layout_avatar_iv);
        avatarRound = (ImageView) findViewById(R.id.zenith_dialog_visitor_info_layout_avatar_round_iv);
        nicknameTv = (XZenithTextView) findViewById(R.id.zenith_dialog_visitor_info_layout_nickname_tv);
        rankTv = (XZenithTextView) findViewById(R.id.zenith_dialog_visitor_info_layout_rank_tv);
        rewardTv = (XZenithTextView) findViewById(R.id.zenith_dialog_visitor_info_layout_reward_tv);
        cardTv = (XZenithTextView) findViewById(R.id.zenith_dialog_visitor_info_layout_card_tv);
        inviteBtn = (XZenithTextView) findViewById(R.id.zenith_dialog_visitor_info_layout_invite_btn);

        // The invite button gets a gradient background of the size ScreenAdapter.scaleUniform(50) returns. It also
        // takes initial focus, so a remote's OK key acts on it first.
        ViewCompat.setBackground(inviteBtn, ZenithGlideHelper.generateButtonGradientDrawable(ScreenAdapter.scaleUniform(50)));
        inviteBtn.requestFocus();
        inviteBtn.setOnClickListener(this);

        refresh(user);
    }

    /**
     * Stores user and redraws the fields. It dereferences the view fields, so it works only after
     * onCreate has assigned them. A logged-out user gets the login prompt and the default avatar,
     * and rank, reward and card are left unchanged.
     */
    public void refresh(@NonNull ZenithUser user) {
        this.user = user;
        if (user.isNotLogin()) {
            nicknameTv.setText("请登录");
            avatarIv.setImageResource(R.drawable.icon_avatar_defult);
        } else {
            nicknameTv.setText(user.getNickname());

            // 头像
            Glide.with(getContext())
                    .load(user.getLogo())
                    .placeholder(R.drawable.icon_avatar_defult)
                    .error(R.drawable.icon_avatar_defult)
                    .bitmapTransform(ZenithGlideHelper.CENTER_CROP_TRANSFORM.get(), ZenithGlideHelper.CIRCLE_TRANSFORM.get())
                    .into(avatarIv);

            // Rank and card are nullable Integers. A null value shows the text_null string, while
            // a value such as 12 shows "12" through String.valueOf.
            Integer rank = user.getRank();
            rankTv.setText(rank == null ? ZenithResUtil.getString(R.string.text_null) : String.valueOf(rank));

            // The account text goes into the reward field. getAccount is passed the same text_null
            // string that is shown for a missing rank or card.
            final String account = user.getAccount(ZenithResUtil.getString(R.string.text_null));
            rewardTv.setText(account);

            Integer card = user.getCard();
            cardTv.setText(card == null ? ZenithResUtil.getString(R.string.text_null) : String.valueOf(card));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the invite button is handled. The login dialog is opened with this dialog's context
        // before this dialog dismisses itself.
        if (v == inviteBtn) {
            ZenithWechatLoginDialog.showLoginDialog(getContext());
            dismiss();
        }
    }
}
