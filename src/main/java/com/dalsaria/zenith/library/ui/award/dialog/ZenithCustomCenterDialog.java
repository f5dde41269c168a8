/*
 * Shows a dialog with a blurred background that offers a withdrawal support contact: a QR code
 * loaded from a ZenithCashLogInfo, an optional title text and icon, and a button.
 * showCustomCenterDialog builds the dialog with the info, shows it, then creates the blur from the
 * Activity. onCreate binds the views only when the info is present. The button then either opens a
 * chat with a fixed contact number in an installed messaging app through startQQ, or asks the user
 * to scan the QR code.
 */
package com.dalsaria.zenith.library.ui.award.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.dalsaria.palaemon.screen.ScreenAdapter;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.ZenithCashLogInfo;
import com.dalsaria.zenith.library.ui.base.ZenithBaseDialog;
import com.dalsaria.zenith.library.util.ZenithAppUtil;
import com.dalsaria.zenith.library.util.ZenithResUtil;

public class ZenithCustomCenterDialog extends ZenithBaseDialog implements View.OnClickListener {
    private static final String QQ_PACKAGE_NAME = "com.tencent.mobileqq";
    private static final String CUSTOM_QQ = "1234567890";
    private XZenithImageView qrCodeIv;
    private XZenithTextView titleTv;
    private XZenithImageView titleIv;
    private ZenithCashLogInfo zenithCashLogInfo;
    private XZenithButton customBtn;

    /**
     * The context must be an Activity because createBlurBg receives it cast; any other Context
     * throws ClassCastException.
     */
    public static void showCustomCenterDialog(Context context,ZenithCashLogInfo zenithCashLogInfo) {
        ZenithCustomCenterDialog zenithAwardDialog = new ZenithCustomCenterDialog(context,zenithCashLogInfo);
        zenithAwardDialog.show();
        zenithAwardDialog.createBlurBg((Activity) context);
    }

    public ZenithCustomCenterDialog(Context context, ZenithCashLogInfo zenithCashLogInfo) {
        super(context);
        setShowBlur(true);
        this.zenithCashLogInfo = zenithCashLogInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_dialog_custom_center_layout);
        // With no info the dialog closes itself before any view is looked up, so the view fields
        // stay null.
        if (zenithCashLogInfo == null){
            dismiss();
            return;
        }
        qrCodeIv = (XZenithImageView) findViewById(R.id.dialog_custom_center_layout_qr_code_iv);
        titleIv = (XZenithImageView) findViewById(R.id.dialog_custom_center_layout_title_icon_iv);
        titleTv = (XZenithTextView) findViewById(R.id.dialog_custom_center_layout_title_tv);
        customBtn = (XZenithButton) findViewById(R.id.dialog_custom_center_layout_custom_btn);
        ZenithResUtil.setDrawable(customBtn, ZenithGlideHelper.generateButtonGradientDrawable(ScreenAdapter.scaleUniform(50)));
        customBtn.setOnClickListener(this);
        // The bundled QR icon is shown while the image loads and also when the URL fails to load.
        Glide.with(getContext()).load(zenithCashLogInfo.getQrCodeUrl()).placeholder(R.drawable.icon_custom_qrcode).error(R.drawable.icon_custom_qrcode).into(qrCodeIv);
        String description = zenithCashLogInfo.getDescription();
        // An empty description or icon leaves the layout's default title text or icon in place.
        if (!TextUtils.isEmpty(description)){
            titleTv.setText(description);
        }
        String icon = zenithCashLogInfo.getIcon();
        if (!TextUtils.isEmpty(icon)){
            Glide.with(getContext()).load(icon).into(titleIv);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == customBtn){
            // Only a getIsContract(0) result of 1 enables direct chat; any other value falls
            // through to the toast that asks the user to scan the QR code.
            if (zenithCashLogInfo.getIsContract(0) == 1) {
                // The package check runs first, so the VIEW intent is fired only when the
                // messaging app is installed; otherwise a toast says its client is missing.
                if (ZenithAppUtil.isAppExist(context(), QQ_PACKAGE_NAME)){
                    try {
                        startQQ(1, CUSTOM_QQ);
                    } catch (Exception e) {

                    }
                }else {
                    showToast("未安装手机QQ客户端");
                }
            }else {
                showToast("请扫描二维码");
            }
        }

    }

    /**
     * Builds a deep-link URL for type 1 (chat), 2 (person card) or 3 (group card) with the given
     * number appended as uin, then opens it with an ACTION_VIEW intent; this dialog only calls it
     * with type 1.
     */
    public void startQQ(int type, String uin) {
        String url = null;
        switch (type) {
            case 1:
                url = "mqqwpa://im/chat?chat_type=wpa&uin=" + uin;
                break;
            case 2:
                url = "mqqapi://card/show_pslcard?src_type=internal&version=1&uin=" + uin + "&card_type=person&source=qrcode";
                break;
            case 3:
                url = "mqqapi://card/show_pslcard?src_type=internal&version=1&uin=" + uin + "&card_type=group&source=qrcode";
                break;
        }
        getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
    }
}
