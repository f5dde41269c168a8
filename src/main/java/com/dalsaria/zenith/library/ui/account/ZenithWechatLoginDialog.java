/*
 * Shows a WeChat login QR code in a dialog with a blurred background and drives its presenter.
 * onCreate injects the presenter, binds it, and starts both the QR code request and the rotate
 * task. The presenter calls back onRequestQrCode to draw the code, onRequestUserInfo to close the
 * dialog on success, and onRequestRotateTask to mark the code as expired. dismiss() stops the
 * rotate task so it cannot outlive the dialog.
 */
package com.dalsaria.zenith.library.ui.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithQRCodeComb;
import com.dalsaria.zenith.library.ui.base.ZenithBaseDialog;
import com.dalsaria.zenith.library.util.ZenithContextUtil;

/**
 * WeChat login by QR code: shows the code for the phone to scan and polls until the login
 * arrives. The type says why a visitor is asked to log in.
 */
public class ZenithWechatLoginDialog extends ZenithBaseDialog implements ZenithLoginContract.IZenithLoginViewer {

    /**
     * Each constant carries the string resource used as the dialog title. The vistor* names are
     * used as they stand elsewhere.
     */
    public enum LoginType {
        normal(R.string.zenith_wechat_login),
        vistorInvite(R.string.zenith_wechat_login_invite),
        vistorRevive(R.string.zenith_wechat_login_revive),
        vistorWithdraw(R.string.zenith_wechat_login_withdraw);

        private final int titleResId;

        LoginType(int titleResId) {
            this.titleResId = titleResId;
        }
    }

    /**
     * Defaults to the plain login title.
     */
    public static void showLoginDialog(Context context) {
        showLoginDialog(context, LoginType.normal);
    }

    public static void showLoginDialog(Context context, LoginType loginType) {
        // The context is resolved to its Activity. When none is found, nothing is shown and no
        // error is raised.
        final Activity activity = ZenithContextUtil.getActivityFromContext(context);
        if (activity != null) {
            ZenithWechatLoginDialog dialog = new ZenithWechatLoginDialog(activity, loginType);
            // show() comes before createBlurBg, so the dialog window already exists when the
            // background is built from the activity.
            dialog.show();
            dialog.createBlurBg(activity);
        }
    }

    /**
     * Left package-private because the generated members injector assigns it directly.
     */
    ZenithLoginPresenter loginPresenter;

    private final LoginType loginType;
    private ImageView qrIv;
    private TextView tipTv;

    public ZenithWechatLoginDialog(Context context, LoginType loginType) {
        super(context);
        setShowBlur(true);
        this.loginType = loginType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_dialog_wechat_login_layout);
        // Injection must come before bind and before the requests below, since loginPresenter is
        // null until this line runs.
        getViewerComponent().inject(this);
        loginPresenter.bind(this);

        ((TextView) findViewById(R.id.dialog_wechat_login_title_tv)).setText(loginType.titleResId);
        qrIv = findViewById(R.id.dialog_wechat_login_qr_iv);
        tipTv = findViewById(R.id.dialog_wechat_login_tip_tv);

        // The QR code request and the rotate task both start when the dialog is created. The code
        // arrives later through onRequestQrCode.
        loginPresenter.requestQrCode();
        loginPresenter.requestRotateTask();
    }

    /**
     * Empty: this dialog draws the code from the bitmap in onRequestQrCode instead of a URL.
     */
    @Override
    public void onRequestNetQrUrl(String qrUrl, String qrCode) {
    }

    @Override
    public void onRequestQrCode(ZenithQRCodeComb qrCodeComb) {
        qrIv.setImageBitmap(qrCodeComb.getQrBitmap());
    }

    /**
     * Called once the login has produced user info, which ends the dialog.
     */
    @Override
    public void onRequestUserInfo() {
        dismiss();
    }

    /**
     * The poll has ended; while the dialog is still open the code has expired.
     */
    @Override
    public void onRequestRotateTask() {
        tipTv.setText(R.string.zenith_wechat_qr_expired);
    }

    @Override
    public void dismiss() {
        // dismiss() can run before onCreate has injected the presenter, hence the null check.
        // Stopping the task first keeps it from calling back into a closed dialog.
        if (loginPresenter != null) {
            loginPresenter.stopRotateTask();
        }
        super.dismiss();
    }
}
