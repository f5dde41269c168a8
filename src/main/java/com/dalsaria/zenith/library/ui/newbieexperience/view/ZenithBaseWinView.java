/*
 * Shows the end-of-quiz screen for the newbie experience and sends its share button to a login or
 * share dialog. Construction inflates the layout, binds the title, subtitle, second subtitle and
 * share text views, and styles the share button; the setters then fill the texts. A click on the
 * share button asks the subclass for the current user through getCurrentUser and picks a dialog
 * from that user's login state. The win and timeline callbacks from the online contracts are
 * empty, so the view reacts only to its own button.
 */
package com.dalsaria.zenith.library.ui.newbieexperience.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.text.SpannableString;
import android.view.View;

import com.dalsaria.palaemon.screen.ScreenAdapter;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;
import com.dalsaria.zenith.library.ui.account.ZenithLoginDialog;
import com.dalsaria.zenith.library.ui.account.ZenithWechatLoginDialog;
import com.dalsaria.zenith.library.ui.online.view.onlinebaseview.ZenithBaseOnLineTrickFeedView;
import com.dalsaria.zenith.library.ui.online.view.onlinewinview.ZenithOnLineWinContract;
import com.dalsaria.zenith.library.ui.online.view.onlinewinview.vm.ZenithOnLineWinVM;
import com.dalsaria.zenith.library.ui.share.ZenithShareDialog;

/**
 * 该类描述:新手体验 －  答题结束
 *
 */

public abstract class ZenithBaseWinView extends ZenithBaseOnLineTrickFeedView implements View.OnClickListener, ZenithOnLineWinContract.IOnlineWinViewer {

    protected XZenithTextView titleTv, subTitleTv, subTitleSecondTv, shareTv;

    public ZenithBaseWinView(Context context) {
        super(context);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.zenith_view_newbie_win, this);

        titleTv = findViewById(R.id.view_zenith_newbie_win_title_tv);
        subTitleTv = findViewById(R.id.view_zenith_newbie_win_subtitle_tv);
        subTitleSecondTv = findViewById(R.id.view_zenith_newbie_win_from_friends_tv);
        shareTv = findViewById(R.id.view_zenith_newbie_win_share_tv);

        // Naming the button itself as the focus target in all four directions keeps directional
        // navigation from moving focus off it.
        shareTv.setOnClickListener(this);
        shareTv.setFocusLeftView(shareTv);
        shareTv.setFocusUpView(shareTv);
        shareTv.setFocusRightView(shareTv);
        shareTv.setFocusDownView(shareTv);
        ViewCompat.setBackground(shareTv, ZenithGlideHelper.generateButtonGradientDrawable(ScreenAdapter.scaleUniform(50)));
    }

    @Override
    public void onRequestWin(ZenithOnLineWinVM zenithOnLineWinVM) {

    }

    @Override
    public void request(@NonNull ZenithOnLineTimeLine zenithOnLineTimeLine) {

    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while getCurrentUser returns null; the method is called again for
        // each later check.
        if (v == shareTv && getCurrentUser() != null) {
            if (getCurrentUser().isLogin()) {
                // A logged-in visitor gets the WeChat login dialog with the visitor-invite type
                // instead of sharing; a logged-in user who is neither visitor nor user gets no
                // dialog.
                if (getCurrentUser().isVisitor()) {
                    ZenithWechatLoginDialog.showLoginDialog(getContext(), ZenithWechatLoginDialog.LoginType.vistorInvite);
                } else if (getCurrentUser().isUser()) {
                    // The share dialog takes an Activity, so the view's context is unwrapped
                    // first; it receives null when no Activity is found in the chain.
                    ZenithShareDialog.showZenithShareDialog(getActivityFromContext(getContext()), getCurrentUser());
                }
            } else {
                // A user who is not logged in gets the plain login dialog whatever their visitor
                // state.
                ZenithLoginDialog.showLoginDialog(getContext());
            }
        }
    }

    public void setTitle(SpannableString content) {
        titleTv.setText(content);
    }

    public void setSubTitle(String text) {
        subTitleTv.setText(text);
    }

    public void setSubSecondTitle(String text) {
        subTitleSecondTv.setText(text);
    }

    /**
     * Supplied by subclasses; onClick reads it on every share click.
     */
    public abstract ZenithUser getCurrentUser();

    /**
     * Walks the ContextWrapper chain through getBaseContext until it meets an Activity, and
     * returns null when the chain ends first. Activity is itself a ContextWrapper, so the Activity
     * check must come before unwrapping; for example, a ContextThemeWrapper around an Activity is
     * resolved after one step.
     */
    private Activity getActivityFromContext(Context context) {
        Activity activity = null;
        for (Context context1 = context; context1 instanceof ContextWrapper; ) {
            if (context1 instanceof Activity) {
                activity = (Activity) context1;
                break;
            }
            context1 = ((ContextWrapper) context1).getBaseContext();
        }
        return activity;
    }
}
