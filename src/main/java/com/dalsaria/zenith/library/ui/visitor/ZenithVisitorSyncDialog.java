/*
 * Dialog that asks the user to sync the current account, showing the nickname and round avatar
 * with cancel and sync buttons. onCreate injects and binds the presenter, finds the views, then
 * asks the presenter for the current user, whose callback refreshes the view. Pressing sync starts
 * the presenter's sync. Its success path ends in onRequestUserSync, which dismisses the dialog,
 * while cancel dismisses at once.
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
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.ui.base.ZenithBaseDialog;

/**
 * 账号同步
 */
public class ZenithVisitorSyncDialog extends ZenithBaseDialog implements ZenithVisitorSyncContract.IZenithVisitorSyncViewer {

    /**
     * 在Activity中调用显示账号同步弹窗
     */
    public static void showZenithVisitorSyncDialog(Context context) {
        // context must be an Activity because of the casts below. show() runs onCreate before the
        // owner Activity and blur background are set.
        ZenithVisitorSyncDialog dialog = new ZenithVisitorSyncDialog(context);
        dialog.show();
        dialog.setOwnerActivity((Activity) context);
        dialog.createBlurBg((Activity) context);
    }

    private XZenithImageView avatarIv;
    private ImageView avatarRound;
    private XZenithTextView nicknameTv;
    private XZenithButton syncBtn;
    private XZenithButton cancelBtn;

    /**
     * Package-private rather than private so the members injector in this package can assign it.
     * It stays null until onCreate injects it.
     */
    ZenithVisitorSyncPresenter presenter;
    private ZenithUser user;

    public ZenithVisitorSyncDialog(Context context) {
        super(context);
        setShowBlur(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before bind, because presenter is null until the component fills it.
        getViewerComponent().inject(this);
        presenter.bind(this);
        setContentView(R.layout.zenith_dialog_visitor_sync_layout);

        avatarIv = (XZenithImageView) findViewById(R.id.zenith_dialog_visitor_sync_layout_avatar_iv);
        nicknameTv = (XZenithTextView) findViewById(R.id.zenith_dialog_visitor_sync_layout_nickname_tv);

        cancelBtn = (XZenithButton) findViewById(R.id.zenith_dialog_visitor_sync_layout_cancel_btn);
        syncBtn = (XZenithButton) findViewById(R.id.zenith_dialog_visitor_sync_layout_sync_btn);

        ViewCompat.setBackground(cancelBtn, ZenithGlideHelper.generateButtonGradientDrawable(ScreenAdapter.scaleUniform(50)));
        ViewCompat.setBackground(syncBtn, ZenithGlideHelper.generateButtonGradientDrawable(ScreenAdapter.scaleUniform(50)));

        cancelBtn.setOnClickListener(this);
        syncBtn.setOnClickListener(this);

        syncBtn.requestFocus();

        // This request comes last, after the view fields are set, because the reply calls refresh,
        // which writes to nicknameTv and avatarIv.
        presenter.requestCurrentUserInfo();
    }

    /**
     * A logged-out user gets the login prompt and the default avatar. Otherwise Glide loads the
     * logo center-cropped and circled, using the default avatar as the placeholder and on error.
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
        }
    }

    @Override
    public void onClick(View v) {
        if (v == cancelBtn) {
            dismiss();
        } else if (v == syncBtn) {
            // The dialog stays open while the sync runs and closes only through onRequestUserSync.
            // A failed sync shows a toast and leaves it open.
            presenter.requestUserSync();
        }
    }

    @Override
    public void onRequestUserSync() {
        dismiss();
    }

    @Override
    public void onRequestCurrentUserInfo(ZenithUser user) {
        refresh(user);
    }
}
