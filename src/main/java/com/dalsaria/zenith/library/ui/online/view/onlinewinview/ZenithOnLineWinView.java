/*
 * Shows the online-game win popup. A request asks the presenter to load the win data. onRequestWin
 * then writes the award and team-award texts, adds the view to the parent given at construction,
 * and schedules focus on the share button after a delay built from server and video times.
 * setWinviewVisitorMode changes the layout and makes the share button start a login. onClick reads
 * the stored view model and the visitor flag to choose between login and share.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinewinview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.palaemon.screen.ScreenAdapter;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.control.view.XZenithView;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithUserGameStatus;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnLineTimeLine;
import com.dalsaria.zenith.library.ui.account.ZenithWechatLoginDialog;
import com.dalsaria.zenith.library.ui.online.ZenithOnLineManager;
import com.dalsaria.zenith.library.ui.online.view.onlinebaseview.ZenithBaseOnLineTrickFeedView;
import com.dalsaria.zenith.library.ui.online.view.onlinewinview.vm.ZenithOnLineWinVM;
import com.dalsaria.zenith.library.ui.share.ZenithShareDialog;
import com.dalsaria.zenith.library.util.ZenithPriceUtil;
import com.dalsaria.zenith.library.util.ZenithResUtil;

public class ZenithOnLineWinView extends ZenithBaseOnLineTrickFeedView implements View.OnClickListener, ZenithOnLineWinContract.IOnlineWinViewer {

    /**
     * Package-private so the members injector can assign it; it stays null until init runs the
     * injection.
     */
    ZenithOnLineWinViewPresenter presenter;

    private XZenithView bgV;
    private XZenithTextView titleTv;
    public XZenithTextView subTitleTv;
    public XZenithTextView friendsTv;
    public XZenithTextView shareTv;
    private XZenithTextView visitorTv;

    private XZenithRelativeLayout visitorRl;

    private ZenithOnLineWinVM vm;
    private boolean isVisitor;

    private ViewGroup parent;

    public ZenithOnLineWinView(Context context, ViewGroup parent) {
        super(context);
        this.parent = parent;
        init();
    }

    private void init() {
        // Inflation must come before every findViewById below. Injection must come before bind,
        // because the presenter field is null until inject sets it.
        inflate(getContext(), R.layout.zenith_view_online_win, this);
        getViewerComponent().inject(this);
        presenter.bind(this);
        titleTv = (XZenithTextView) findViewById(R.id.view_zenith_online_win_title_tv);
        bgV = (XZenithView) findViewById(R.id.view_zenith_online_win_bg_v);
        subTitleTv = (XZenithTextView) findViewById(R.id.view_zenith_online_win_subtitle_tv);
        friendsTv = (XZenithTextView) findViewById(R.id.view_zenith_online_win_from_friends_tv);
        visitorTv = (XZenithTextView) findViewById(R.id.view_zenith_online_win_visitor_tv);
        visitorRl = (XZenithRelativeLayout) findViewById(R.id.view_zenith_online_win_visitor_msg_rl);

        shareTv = (XZenithTextView) findViewById(R.id.view_zenith_online_win_share_tv);
        shareTv.setOnClickListener(this);
        visitorTv.setOnClickListener(this);
        // Every focus direction points back at the share button, so D-pad focus stays on it;
        // visitor mode later changes its left link.
        shareTv.setFocusLeftView(shareTv);
        shareTv.setFocusUpView(shareTv);
        shareTv.setFocusRightView(shareTv);
        shareTv.setFocusDownView(shareTv);
        ViewCompat.setBackground(shareTv, ZenithGlideHelper.generateButtonGradientDrawable(ScreenAdapter.scaleUniform(50)));

    }

    /**
     * Call only after construction, because it uses the views found in init. It shows the visitor
     * button, resizes and shifts the share button, and changes the background height. It also
     * links the two buttons for left and right focus and relabels share as a login action.
     */
    public void setWinviewVisitorMode() {
        isVisitor = true;
        visitorTv.setVisibility(VISIBLE);
        visitorRl.setVisibility(VISIBLE);
        visitorTv.setFocusDownView(visitorTv);
        visitorTv.setFocusUpView(visitorTv);
        visitorTv.setFocusLeftView(visitorTv);

        shareTv.setGonWidth(340);
        shareTv.setGonMarginLeft(440);

        bgV.setGonHeight(600);

        visitorTv.setFocusRightView(shareTv);
        shareTv.setFocusLeftView(visitorTv);
        shareTv.setText(ZenithResUtil.getString(R.string.login_with_wechat));

        ViewCompat.setBackground(visitorTv, ZenithGlideHelper.generateButtonGradientDrawable(ScreenAdapter.scaleUniform(50)));
    }

    /**
     * The timeline argument is ignored; every request just starts the win load.
     */
    @Override
    public void request(@NonNull ZenithOnLineTimeLine zenithOnLineTimeLine) {
        presenter.requestWin();
    }

    @Override
    public void onRequestWin(ZenithOnLineWinVM winVM) {
        com.dalsaria.xlog.XLog.d("yl", getClass().getName() + "--------------onRequestWin: " + winVM);
        if (winVM == null) {
            return;
        }
        // The model is stored before the award check. With a zero award, share clicks still work,
        // but the view is never added.
        vm = winVM;
        ZenithUserGameStatus userGameStatus = winVM.getModel().getUserGameStatus();
        float awards = userGameStatus.getAwards(0.0F);
        if(awards <= 0){
            return;
        }

        // Example: if formatPrice returns 12.50, the six-character prefix puts the currency sign
        // at index 5. The six-character suffix makes the length 17, so end is 11 and the span
        // covers the sign and the price.
        String s = "你将分得 ￥" + ZenithPriceUtil.formatPrice(awards) + " 元现金奖励";
        SpannableString spannableString = getSpecialText(s, -7453185, 5, s.length() - 6);
        subTitleTv.setText(spannableString);

        friendsTv.setText("其中分得队友奖金￥" + ZenithPriceUtil.formatPrice(userGameStatus.getTeamAwards()) + "元");
        // The view is attached before the time checks, so missing timing data still shows the
        // popup, only without the delayed focus and duration setup.
        parent.addView(this);

        Long nowTime = winVM.getModel().getNowTime();
        Long timeStart = winVM.getModel().getDuration().getTimeStart();
        Long timeEnd = winVM.getModel().getDuration().getTimeEnd();
        if(nowTime == null || timeStart == null || timeEnd == null){
            return;
        }

        // postDelayed reads this delay as milliseconds. With timeStart 10000, nowTime 8000 and a
        // video start time of 500 it is 2500; a start already in the past is clamped to 0.
        long showDelay = timeStart - nowTime + ZenithOnLineManager.getInstance().getVideoStartTime();
        if(showDelay < 0){
            showDelay = 0;
        }
        postDelayed(() -> shareTv.requestFocus(),showDelay);
        // timeEnd is null-checked above, so the subtraction can unbox it safely.
        setShowDelayDuration(showDelay,timeEnd - timeStart);
    }

    /**
     * The color covers [start, end), but the size covers only [start + 1, end). The first colored
     * character, the currency sign in onRequestWin, therefore keeps the normal size.
     */
    public SpannableString getSpecialText(String text, int color, int start, int end) {
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ForegroundColorSpan(color),start,end,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        setStringSize(getContext(),ss,ZenithResUtil.px2GonTextSize(60),start + 1, end);
        return ss;
    }
    /**
     * Reads size as sp and converts it to pixels with the context's display metrics, or the system
     * metrics when context is null. The span then gets those values as pixels, not dips.
     */
    public static void setStringSize(Context context, SpannableString ss, int size, int start, int end) {
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                context == null ? Resources.getSystem().getDisplayMetrics() : context.getResources().getDisplayMetrics());
        ss.setSpan(new AbsoluteSizeSpan(textSize, false), start, end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void onClick(View v) {
        if(v == visitorTv){
            dismiss();
        }else {
            if(vm == null || v != shareTv){
                return;
            }
            if(isVisitor){
                ZenithWechatLoginDialog.showLoginDialog(getContext());
            }else {
                ZenithShareDialog.showZenithShareDialog(getActivityFromContext(getContext()),vm.getModel().getUser());
            }
        }
    }

    /**
     * Follows the ContextWrapper chain through getBaseContext and returns the first Activity
     * found. It returns null once it reaches a context that is not a wrapper.
     */
    private Activity getActivityFromContext(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
