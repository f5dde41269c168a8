/*
 * Shows the user's balance with a withdraw button and a support button. setUser must be called
 * before any click, since both handlers read the user. setQrCodeUrl supplies the info passed on to
 * the support dialog. A withdraw click sends a logged-out user to login and a visitor to
 * ZenithWechatLoginDialog. Anyone else gets the award dialog, flagged for a low balance when
 * hasEnough rejects the amount.
 */
package com.dalsaria.zenith.library.ui.award.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.palaemon.screen.ScreenAdapter;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithCashLogInfo;
import com.dalsaria.zenith.library.provider.util.TextUtil;
import com.dalsaria.zenith.library.ui.account.ZenithLoginDialog;
import com.dalsaria.zenith.library.ui.account.ZenithWechatLoginDialog;
import com.dalsaria.zenith.library.ui.award.dialog.ZenithCustomCenterDialog;
import com.dalsaria.zenith.library.ui.money.ZenithAwardDialog;
import com.dalsaria.zenith.library.util.ZenithTextUtil;

public class ZenithUserAwardInfoView extends XZenithRelativeLayout implements View.OnClickListener {
  private XZenithTextView userAwardTv;
  private XZenithButton outputMoneyBtn;
  private XZenithButton customBtn;
  private   ZenithUser user;
  private ZenithCashLogInfo zenithCashLogInfo;

  public ZenithUserAwardInfoView(Context context) {
    super(context);
    init();
  }

  public ZenithUserAwardInfoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public ZenithUserAwardInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    inflate(getContext(), R.layout.zenith_view_award_user_info, this);

    userAwardTv = (XZenithTextView) findViewById(R.id.view_zenith_award_user_award_tv);
    outputMoneyBtn = (XZenithButton) findViewById(R.id.view_zenith_award_user_info_output_money_btn);
    customBtn = (XZenithButton) findViewById(R.id.view_zenith_award_user_info_custom_btn);
    ViewCompat.setBackground(outputMoneyBtn, ZenithGlideHelper.generateButtonGradientDrawable(ScreenAdapter.scaleUniform(50)));
    ViewCompat.setBackground(customBtn, ZenithGlideHelper.generateButtonGradientDrawable(ScreenAdapter.scaleUniform(50)));
    outputMoneyBtn.setOnClickListener(this);
    customBtn.setOnClickListener(this);
  }

  public void setUser(ZenithUser user) {
    this.user = user;
    // The balance is read with "0" as the argument to getAccount and shown after a yuan sign; user
    // must be non-null here.
    userAwardTv.setText("¥" + user.getAccount("0"));
  }

  public void setQrCodeUrl(ZenithCashLogInfo zenithCashLogInfo) {
    this.zenithCashLogInfo = zenithCashLogInfo;
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.view_zenith_award_user_info_output_money_btn) {
        // Login is checked first and then visitor status, and each branch returns, so only a
        // logged-in non-visitor reaches the balance check.
        if (user.isNotLogin()){
          ZenithLoginDialog.showLoginDialog(getContext());
          return;
        }
        if (user.isVisitor()) {
          ZenithWechatLoginDialog.showLoginDialog(getContext(),ZenithWechatLoginDialog.LoginType.vistorWithdraw);
          return;
        }
        if (hasEnough(user.getAccount("0"))) {
          ZenithAwardDialog.showZenithAwardDialog(getContext(),user);
        }else {
          // A low balance still opens the award dialog, built directly so that setMoneyLowError
          // can be set before show.
          ZenithAwardDialog dialog = new ZenithAwardDialog(getContext(),user);
          dialog.setMoneyLowError(true);
          dialog.show();
        }
    } else if (id == R.id.view_zenith_award_user_info_custom_btn) {
        // The support button requires login but, unlike withdraw, lets visitors through; if
        // setQrCodeUrl was never called, the dialog receives null and closes itself in onCreate.
        if (user.isNotLogin()){
          ZenithLoginDialog.showLoginDialog(getContext());
          return;
        }
        ZenithCustomCenterDialog.showCustomCenterDialog(getContext(),zenithCashLogInfo);
    }
  }

  /**
   * 金额是否满足要求
   */
  private boolean hasEnough(String money) {
    // The amount, after ZenithTextUtil.preProcess, must parse as a double of at least 20.0: a
    // result of 25.5 gives true and 19.99 gives false. An empty or unparseable result stays false
    // because the caught exception leaves the default.
    boolean hasEnough = false;
    try {
      String accon = ZenithTextUtil.preProcess(money);
      if (!TextUtil.isEmpty(accon)) {
        double v = Double.valueOf(accon);
        if (v >= 20.0) {
          hasEnough = true;
        }
      }
    } catch (Exception e) {
    }
    return hasEnough;
  }
}
