/*
 * Runs the cash-withdrawal flow in one dialog by switching which of three child views is visible.
 * The put view collects a name and an Alipay account. The check view then asks for a phone code
 * and sends its requests through the injected ZenithAwardPresenter, whose put-cash result swaps in
 * the tip view with a success or failure status. Confirming the tip closes the dialog.
 */
package com.dalsaria.zenith.library.ui.money;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.ui.base.ZenithBaseDialog;
import com.dalsaria.zenith.library.ui.money.view.ZenithAwardPhoneCheckView;
import com.dalsaria.zenith.library.ui.money.view.ZenithAwardTipView;
import com.dalsaria.zenith.library.ui.money.view.ZenithMoneyPutView;

/**
 * <p>描述：提现对话框</p>
 * 显示ZenithMoneyPutView及ZenithAwardPhoneCheckView<br>
 */

public class ZenithAwardDialog extends ZenithBaseDialog implements ZenithMoneyContract.IZenithMoneyViewer,
        ZenithAwardPhoneCheckView.PhoneCheckInterface, ZenithAwardTipView.AwardTipInterface, ZenithMoneyPutView.AwardPutInterface {
    //提现界面
    private ZenithMoneyPutView putView;
    //验证码界面
    private ZenithAwardPhoneCheckView checkView;

    //提示界面
    private ZenithAwardTipView tipView;
    //用户信息
    private ZenithUser user;

    private String userName;
    private String alipayAccount;

    /**
     * Read only in onCreate, so it must be set before the dialog is first shown to have any
     * effect.
     */
    private boolean moneyLowError = false;  //余额不足

    ZenithAwardPresenter awardPresenter;

    public ZenithAwardDialog(Context context, ZenithUser user) {
        super(context);
        setShowBlur(true);
        this.user = user;
    }

    /**
     * The context is cast to Activity, so it must be one, and the blur background is created only
     * after show. This helper never sets the low-balance flag.
     */
    public static void showZenithAwardDialog(Context context, ZenithUser user) {
        ZenithAwardDialog zenithAwardDialog = new ZenithAwardDialog(context, user);
        zenithAwardDialog.show();
        zenithAwardDialog.createBlurBg((Activity) context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_dialog_award_layout);
        // Injection must come before bind, because awardPresenter stays null until the injector
        // fills it.
        getViewerComponent().inject(this);
        awardPresenter.bind(this);
        putView = findViewById(R.id.dialog_award_layout_mpv);
        putView.setMoneyPutInterface(this);
        putView.setUserAlipayInfo(user.getAliname(), user.getAlipay());
        putView.requestFocus();
        checkView = findViewById(R.id.dialog_award_layout_phone_check_view);
        checkView.setPhoneCheckInterface(this);

        tipView = findViewById(R.id.dialog_award_layout_tip_view);
        tipView.setTipInterface(this);
        //如果余额不足
        if (moneyLowError) {
            putView.setVisibility(View.GONE);
            checkView.setVisibility(View.GONE);
            tipView.setVisibility(View.VISIBLE);
            tipView.setMoneyLowError();
        }

    }

    @Override
    public void onSubmitNameAndAlipay(String name, String alipay) {
        this.userName = name;
        this.alipayAccount = alipay;
        putView.setVisibility(View.GONE);
        checkView.setVisibility(View.VISIBLE);
        checkView.requestFocus();
        checkView.setAccountInfo(user.getAccount(), name, alipay);
    }

    @Override
    public void onClickPhoneCheckGetCodeBtn(String phone) {
        awardPresenter.requestPhoneIdentifyCode(phone);
    }

    @Override
    public void onClickPhoneCheckConfirmBtn(String phone, String code) {
        // Sends the name and account saved at the submit step together with the phone number and
        // the code.
        awardPresenter.requestPutCash(alipayAccount, userName, phone, code);
    }

    @Override
    public void onRequestPutCash(Boolean success) {
        checkView.setVisibility(View.GONE);
        tipView.setVisibility(View.VISIBLE);
        tipView.setStatus(success);
    }

    public void setMoneyLowError(boolean moneyLowError) {
        this.moneyLowError = moneyLowError;
    }

    @Override
    public void onTipConfirmClick() {
        dismiss();
    }

}
