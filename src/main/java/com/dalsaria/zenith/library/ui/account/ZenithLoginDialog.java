/*
 * Shows a blurred login dialog with two buttons. The visitor button hands off to the injected
 * presenter. The WeChat button closes this dialog and opens the WeChat login dialog in its place.
 * The presenter reports back through the viewer callbacks, and only the user-info callback acts:
 * it closes the dialog. The presenter must be injected and bound in onCreate before any click can
 * reach it.
 */
package com.dalsaria.zenith.library.ui.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.dalsaria.palaemon.screen.ScreenAdapter;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.provider.bll.interactor.comb.ZenithQRCodeComb;
import com.dalsaria.zenith.library.ui.base.ZenithBaseDialog;
import com.dalsaria.zenith.library.util.ZenithContextUtil;

public class ZenithLoginDialog extends ZenithBaseDialog implements View.OnClickListener, ZenithLoginContract.IZenithLoginViewer {
    /**
     * If no Activity can be found behind the given context, nothing is shown. The blur background
     * is created after show(), so the dialog window already exists when the blur is built for that
     * activity.
     */
    public static void showLoginDialog(Context context) {
        final Activity activity = ZenithContextUtil.getActivityFromContext(context);
        if (activity != null) {
            ZenithLoginDialog dialog = new ZenithLoginDialog(activity);
            dialog.show();
            dialog.createBlurBg(activity);
        }
    }

    /**
     * Package-private so that the members injector in this package can assign it. It is null until
     * onCreate has run the injection.
     */
    ZenithLoginPresenter loginPresenter;

    private XZenithRelativeLayout vistorLoginRl;
    private XZenithRelativeLayout wechatLoginRl;

    public ZenithLoginDialog(Context context) {
        super(context);
        setShowBlur(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_dialog_login_layout);
        // Injection has to come before bind, because loginPresenter is still null until the
        // component assigns it.
        getViewerComponent().inject(this);
        loginPresenter.bind(this);
        vistorLoginRl = (XZenithRelativeLayout) findViewById(R.id.zenith_dialog_login_vistor_rl);
        // Both buttons get a gradient drawable built from the same scaled value of 50, so they
        // look the same on every screen size.
        ViewCompat.setBackground(vistorLoginRl, ZenithGlideHelper.generateButtonGradientDrawable(ScreenAdapter.scaleUniform(50)));
        vistorLoginRl.setOnClickListener(this);
        wechatLoginRl = (XZenithRelativeLayout) findViewById(R.id.zenith_dialog_login_wechat_rl);
        ViewCompat.setBackground(wechatLoginRl, ZenithGlideHelper.generateButtonGradientDrawable(ScreenAdapter.scaleUniform(50)));
        wechatLoginRl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == vistorLoginRl) {
            // This call is the visitor button's only effect; the presenter decides what follows.
            loginPresenter.requestVisitLogin();
        } else if (v == wechatLoginRl) {
            // The dialog is dismissed first, so the WeChat dialog opens in its place rather than
            // on top of it; getContext() still returns the same context after dismissal.
            dismiss();
            ZenithWechatLoginDialog.showLoginDialog(getContext());
        }
    }

    @Override
    public void onRequestNetQrUrl(String qrUrl, String qrCode) {

    }

    @Override
    public void onRequestQrCode(ZenithQRCodeComb qrCodeComb) {

    }

    @Override
    public void onRequestUserInfo() {
        // The login dialog closes as soon as the presenter reports user info; no data is passed to
        // this callback.
        dismiss();
    }

    @Override
    public void onRequestRotateTask() {

    }
}
