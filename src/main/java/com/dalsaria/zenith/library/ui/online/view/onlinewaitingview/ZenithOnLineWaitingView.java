/*
 * Shows the online waiting panel. The panel has a reward line, a countdown label, a share QR code,
 * a phone-share link, and optional login and close buttons. Construction inflates the layout,
 * injects and binds the presenter and looks up the child views. It then requests the current user.
 * The user callback builds a share URL carrying the user's token, and the presenter turns that URL
 * into the QR bitmap shown on screen. A one-second Rx countdown updates the label, removes the
 * panel when it ends and then tells the listener. Detaching disposes the countdown.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinewaitingview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import com.dalsaria.palaemon.screen.ScreenAdapter;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.control.view.ZenithAutoView;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.webapi.ZenithWebApiConstants;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompat;
import com.dalsaria.zenith.library.provider.support.bridge.compat.RxCompatObserver;
import com.dalsaria.zenith.library.ui.account.ZenithMobileLoginActivity;
import com.dalsaria.zenith.library.ui.account.ZenithWechatLoginDialog;
import com.dalsaria.zenith.library.util.ZenithDateUtil;
import com.dalsaria.zenith.library.util.ZenithResUtil;

import java.util.concurrent.TimeUnit;

public class ZenithOnLineWaitingView extends ZenithAutoView implements ZenithOnLineWaitingContract.IOnLineWaitingViewer {

    /**
     * Set by the members injector during init; it is null before getViewerComponent().inject(this)
     * runs.
     */
    ZenithOnLineWaitingPresenter presenter;
    private XZenithTextView winnerMoneyTv;
    private XZenithTextView timeStopTv;
    private XZenithRelativeLayout shareRl;
    private XZenithImageView shareQrCodeIv;
    private XZenithTextView phoneShareTv;
    private XZenithTextView closeTv;
    /**
     * Holds the subscription of the latest startCountDown call so onDetachedFromWindow can stop
     * it.
     */
    private Disposable countdownSubscribe;
    private OnLineWaitingViewListener onLineWaitingViewListener;
    /**
     * Null until the user info callback runs, and onClick passes it on as it is.
     */
    private String shareUrl;
    private XZenithRelativeLayout loginRl;
    private XZenithTextView loginTv;

    public ZenithOnLineWaitingView(Context context) {
        super(context);
        init();
    }

    public ZenithOnLineWaitingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZenithOnLineWaitingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setOnLineWaitingViewListener(OnLineWaitingViewListener onLineWaitingViewListener) {
        this.onLineWaitingViewListener = onLineWaitingViewListener;
    }

    /**
     * The order matters: inflating must come before findViewById, injection before presenter.bind,
     * and the user request comes last so the views its result chain writes to already exist.
     */
    private void init() {
        inflate(getContext(), R.layout.zenith_view_online_waiting, this);
        getViewerComponent().inject(this);
        presenter.bind(this);
        winnerMoneyTv = (XZenithTextView) findViewById(R.id.view_zenith_online_waiting_winner_money_tv);
        timeStopTv = (XZenithTextView) findViewById(R.id.view_zenith_online_waiting_timestop_tv);
        shareQrCodeIv = (XZenithImageView) findViewById(R.id.view_zenith_online_waiting_share_qr_code_iv);
        phoneShareTv = (XZenithTextView) findViewById(R.id.view_zenith_online_waiting_phone_share_tv);
        closeTv = (XZenithTextView) findViewById(R.id.view_zenith_online_waiting_close_tv);
        shareRl = (XZenithRelativeLayout) findViewById(R.id.view_zenith_online_waiting_share_rl);
        loginRl = (XZenithRelativeLayout) findViewById(R.id.view_zenith_online_waiting_login_rl);
        loginTv = (XZenithTextView) findViewById(R.id.view_zenith_online_waiting_login_tv);
        // setFlags replaces the paint's whole flag set with the underline flag alone.
        phoneShareTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Only the phone-share link gets a listener here; loginTv gets one in
        // setLoginVisiable(true), and closeTv gets its own lambda in setHasCloseBtn.
        phoneShareTv.setOnClickListener(this);
        presenter.requestCurrentUserInfo();
    }

    public void setQrVisiable(boolean visiable) {
        shareRl.setVisibility(visiable ? VISIBLE : GONE);
    }

    /**
     * Showing the login row also focuses the button, styles it with a gradient built from the
     * barrage comment colors and attaches the click listener. Hiding it only changes visibility
     * and leaves the listener in place.
     */
    public void setLoginVisiable(boolean visiable) {
        loginRl.setVisibility(visiable ? VISIBLE : GONE);
        if (visiable) {
            loginTv.requestFocus();
            ZenithResUtil.setDrawable(loginTv, ZenithGlideHelper.generateButtonGradientDrawable(ScreenAdapter.scaleUniform(50), R.color.online_barrage_comment_start_color, R.color.online_barrage_comment_end_color, R.color.online_barrage_comment_bg));
            loginTv.setOnClickListener(this);
        }

    }

    public boolean requestLoginFocused() {
        // Short-circuits, so focus is requested only when the panel is attached and visible and
        // the login button itself is visible. The button's own visibility is checked, not that of
        // the login row.
        return getParent() != null && getVisibility() == VISIBLE && loginTv.getVisibility() == VISIBLE && loginTv.requestFocus();
    }

    /**
     * Passing false does nothing, so a close button that is already shown is not hidden. Passing
     * true makes the button point its focus in all four directions at itself, so directional keys
     * cannot move focus away.
     */
    public void setHasCloseBtn(boolean hasCloseBtn) {
        if (hasCloseBtn) {
            closeTv.setFocusable(true);
            closeTv.setVisibility(VISIBLE);
            closeTv.setFocusLeftView(closeTv);
            closeTv.setFocusUpView(closeTv);
            closeTv.setFocusRightView(closeTv);
            closeTv.setFocusDownView(closeTv);
            closeTv.requestFocus();
            // Inside the lambda, this is the panel, so a click removes the whole panel from its
            // parent.
            closeTv.setOnClickListener(view -> {
                if (getParent() != null) {
                    ((ViewGroup) getParent()).removeView(this);
                }
            });
            ZenithResUtil.setDrawable(closeTv, ZenithGlideHelper.generateButtonGradientDrawable(ScreenAdapter.scaleUniform(50)));
        }
    }

    /**
     * Passing true leaves everything as it is. Passing false hides the reward and countdown labels
     * and gives the share block a top margin of 180.
     */
    public void setHasTitle(boolean hasTitle) {
        //没有标题文案的情况
        if (!hasTitle) {
            winnerMoneyTv.setVisibility(GONE);
            timeStopTv.setVisibility(GONE);
            shareRl.setGonMarginTop(180);
        }
    }

    /**
     * The given text is placed into the reward format string from resources.
     */
    public void setGameReward(String minu) {
        winnerMoneyTv.setText(String.format(ZenithResUtil.getString(R.string.online_waiting_game_reward_format), minu));
    }

    /*开始倒计时 单位S*/
    public void startCountDown(long mStartTimeStamp, long mCurrentTimeStamp) {
        // Both timestamps are in seconds. interval fires at once and then every second, and take
        // limits it to the difference. For example, start 100 and current 90 give take(10), and
        // ticks 0 to 9 map to 9 down to 0, so the label reaches 0 on the last tick. A difference
        // of 0 completes at once; a negative one makes RxJava's take throw
        // IllegalArgumentException.
        Observable.interval(0L, 1L, TimeUnit.SECONDS).take(mStartTimeStamp - mCurrentTimeStamp).map(aLong -> mStartTimeStamp - mCurrentTimeStamp - aLong - 1).compose(RxCompat.observableOnMain())
                .subscribe(new RxCompatObserver<Long>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        // Kept only in this field and not attached to the presenter, so the view
                        // is the one that must dispose it.
                        countdownSubscribe = d;

                    }

                    @Override
                    public void onNextCompat(Long aLong) {
                        timeStopTv.setText(ZenithDateUtil.getNumberTime(aLong));
                    }

                    @Override
                    public void onCompleteCompat() {
                        // Runs only on normal completion. If the countdown was disposed on detach,
                        // the panel is neither removed here nor is the listener notified. When it
                        // does run, the panel removes itself before the listener is called.
                        super.onCompleteCompat();
                        // 自己移除自己 并让依赖ZenithOnLineWaitingView的组建增加该提示
                        if (getParent() != null) {
                            ((ViewGroup) getParent()).removeView(ZenithOnLineWaitingView.this);
                        }
                        if (onLineWaitingViewListener != null) {
                            onLineWaitingViewListener.onCountDownFinish();
                        }
                    }
                });
    }


    @Override
    public void onRequestCurrentUserInfo(ZenithUser user) {
        // Uri.Builder percent-encodes the user's token as the token query parameter on the
        // formatted /user/shareteam/ web API path.
        shareUrl = Uri.parse(ZenithWebApiConstants.formatHttpWebApi("/user/shareteam/")).
                buildUpon().
                appendQueryParameter("token", user.getToken()).
                build().
                toString();
        // Chaining here means the QR code can appear only after the user info has arrived.
        presenter.requestQrBitmap(shareUrl);
    }

    @Override
    public void onRequestQrBitmap(Bitmap bitmap) {
        shareQrCodeIv.setImageBitmap(bitmap);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        //获得焦点时重绘二维码
        if (hasWindowFocus) {
            if (shareQrCodeIv != null) {
                shareQrCodeIv.invalidate();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The phone-share link opens the mobile login screen with mode 1 and the current shareUrl,
        // which is still null if user info has not arrived. A click on the login button opens the
        // login dialog instead.
        if (v.getId() == R.id.view_zenith_online_waiting_phone_share_tv & shareRl != null) {
            ZenithMobileLoginActivity.startZenithMobileMobileActivity(getContext(), 1, shareUrl);
        } else if (v == loginTv) {
            ZenithWechatLoginDialog.showLoginDialog(getContext());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposing stops the ticks from writing to labels once the panel is off screen.
        // Re-attaching does not restart the countdown.
        if (countdownSubscribe != null) {
            countdownSubscribe.dispose();
        }
    }

    /**
     * Called once, after a countdown completes normally and the panel has removed itself from its
     * parent.
     */
    public interface OnLineWaitingViewListener {
        void onCountDownFinish();
    }
}
