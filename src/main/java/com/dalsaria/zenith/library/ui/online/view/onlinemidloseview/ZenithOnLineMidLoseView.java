/*
 * Dialog shown when a player is out mid-game in online play. onCreate sets the layout, lets the
 * component inject the presenter, binds it, and then init fills the title texts from the answer
 * view model. The share button sends visitors to the login dialog and registered users to the
 * share dialog, while the look button closes the dialog. If the view model is null, init skips all
 * setup, so the buttons keep no listeners.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinemidloseview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.dalsaria.palaemon.screen.ScreenAdapter;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineQuestionLookAnswer;
import com.dalsaria.zenith.library.ui.account.ZenithWechatLoginDialog;
import com.dalsaria.zenith.library.ui.base.ZenithBaseDialog;
import com.dalsaria.zenith.library.ui.online.view.onlineshowanswer.vm.ZenithOnLineShowAnswerVM;
import com.dalsaria.zenith.library.ui.share.ZenithShareDialog;
import com.dalsaria.zenith.library.util.ZenithResUtil;

public class ZenithOnLineMidLoseView extends ZenithBaseDialog implements View.OnClickListener,
        View.OnFocusChangeListener, ZenithOnLineMidLoseContract.IOnLineMidLoseViewer {

    private ZenithOnLineShowAnswerVM vm;

    ZenithOnLineMidLosePresenter presenter;

    private XZenithButton shareTv;
    private XZenithButton lookTv;
    private XZenithTextView titleTv;
    private XZenithTextView subTitleTv;

    public ZenithOnLineMidLoseView(Context context, ZenithOnLineShowAnswerVM vm) {
        super(context);
        this.vm = vm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowBlur(false);
        setContentView(R.layout.zenith_view_online_midlose);
        // Injection has to come before bind, because presenter stays null until the component sets
        // it.
        getViewerComponent().inject(this);
        presenter.bind(this);
        // init runs after setContentView so that findViewById can find the layout's views.
        init();
    }

    private void init() {
        if (vm != null) {
            titleTv = (XZenithTextView) findViewById(R.id.view_zenith_online_mid_lose_title_tv);
            subTitleTv = (XZenithTextView) findViewById(R.id.view_zenith_online_mid_lose_subtitle_tv);
            shareTv = (XZenithButton) findViewById(R.id.view_zenith_online_mid_lose_share_tv);
            lookTv = (XZenithButton) findViewById(R.id.view_zenith_online_mid_lose_look_tv);

            // Both buttons get the same gradient background, with a radius passed through
            // ScreenAdapter.scaleUniform(50) so it scales with the screen.
            ViewCompat.setBackground(shareTv, ZenithGlideHelper.generateButtonGradientDrawable(ScreenAdapter.scaleUniform(50)));
            ViewCompat.setBackground(lookTv, ZenithGlideHelper.generateButtonGradientDrawable(ScreenAdapter.scaleUniform(50)));

            shareTv.setOnClickListener(this);
            lookTv.setOnClickListener(this);
            shareTv.setOnFocusChangeListener(this);
            lookTv.setOnFocusChangeListener(this);

            ZenithOnLineQuestionLookAnswer onLineQuestionLookAnswer = vm.getModel().getOnLineQuestionLookAnswer();
            Integer beat = onLineQuestionLookAnswer.getQid();
            // When the question id is null, neither text is set and the layout's default texts
            // stay.
            if (onLineQuestionLookAnswer.getQid() != null) {
                Integer sir = vm.getModel().getUserGameStatus().getBeat(0);
                // The branch is chosen by the question id held in beat: ids up to 5 show the fixed
                // less-than-five texts, and larger ids show the defeated-player count held in sir.
                if (beat <= 5) {
                    titleTv.setText(ZenithResUtil.getString(R.string.out_title_less_than_five));
                    subTitleTv.setText(ZenithResUtil.getString(R.string.out_sub_title_less_than_five));
                } else {
                    com.dalsaria.xlog.XLog.d("yl", this.getClass().getName() + "----------------" + "beat people");
                    String str = "你打败了" + sir + "人";
                    // The prefix is four characters long, so the span starts at index 4 and ends
                    // before the last character. For sir = 12 the string has 7 characters, and the
                    // span [4, 6) colours just "12".
                    SpannableString spannableString1 = getSpecialText(str, 0xff8e45ff,4, str.length() - 1);
                    titleTv.setText(spannableString1);
                    subTitleTv.setText(ZenithResUtil.getString(R.string.out_sub_title_big_than_five));
                }
            }
        }
    }

    private SpannableString getSpecialText(String str, int color, int start, int end) {
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        // SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the span's start takes the colour and
        // text inserted at its end does not.
        spannableString.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public void onClick(View v) {
        // Share is only handled when vm is set, because the user comes from the model.
        if (v == shareTv && null != vm) {
            ZenithUser user = vm.getModel().getUser();
            // A user who is neither a visitor nor a user gets no response to the share click.
            if (user.isVisitor()) {
                ZenithWechatLoginDialog.showLoginDialog(getContext(), ZenithWechatLoginDialog.LoginType.vistorInvite);
            } else if (user.isUser()) {
                // The share dialog needs an Activity, so the dialog's context is unwrapped first;
                // this may pass null if no Activity is found.
                ZenithShareDialog.showZenithShareDialog(getActivityFromContext(getContext()), user);
            }
        } else if (v == lookTv) {
            // The look button closes the dialog whether or not vm is set.
            dismiss();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == shareTv && hasFocus) {

        } else if (v == lookTv && hasFocus) {

        }
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it finds an Activity, because a
     * dialog's context may wrap the Activity. It returns null when the chain ends first.
     */
    private Activity getActivityFromContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity)
                return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
