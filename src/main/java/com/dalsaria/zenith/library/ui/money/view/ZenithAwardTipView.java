/*
 * Shows the result of a payout in one layout with an icon, a title, a message and a confirm
 * button. setStatus fills them for success or failure, and setMoneyLowError fills them for an
 * amount that is too low. A confirm click is passed to the AwardTipInterface set by
 * setTipInterface, if one is set.
 */
package com.dalsaria.zenith.library.ui.money.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.palaemon.screen.ScreenAdapter;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithLinearLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.util.ZenithResUtil;

public class ZenithAwardTipView extends XZenithLinearLayout {

    private XZenithButton       confirmBtn;
    private XZenithTextView     messageTv;
    private XZenithTextView     titleTv;
    private XZenithImageView    faceIv;
    private AwardTipInterface   tipInterface;

    public ZenithAwardTipView(Context context) {
        super(context);
        init();
    }

    public ZenithAwardTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZenithAwardTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.zenith_view_dialog_award_tip, this);
        confirmBtn = findViewById(R.id.dialog_award_confirm_btn);
        // Focus goes to the only button at once, and both setters request it again after they
        // change the content.
        confirmBtn.requestFocus();
        ViewCompat.setBackground(confirmBtn, ZenithGlideHelper.generateButtonGradientDrawable(ScreenAdapter.scaleUniform(50)));
        confirmBtn.setOnClickListener(v -> {
            // With no interface set, the click does nothing.
            if (tipInterface != null){
                tipInterface.onTipConfirmClick();
            }
        });
        messageTv = findViewById(R.id.dialog_award_tip_message_tv);
        titleTv   = findViewById(R.id.view_dialog_award_tip_title_tv);
        faceIv    = findViewById(R.id.view_dialog_award_tip_face_iv);
    }

    /**
     * The Boolean is unboxed, so a null status throws; true picks the default avatar and success
     * text, and false picks the failure icon and retry text.
     */
    public void setStatus(final Boolean status){
        faceIv.setImageDrawable(ZenithResUtil.getDrawable(status ? R.drawable.icon_avatar_default : R.drawable.icon_failure));
        messageTv.setText(status ? "系统将尽快处理，请注意查收" : "抱歉，本次提现失败，请重新尝试");
        titleTv.setText(status ? "提现成功" : "提现失败");
        confirmBtn.setSelected(true);
        confirmBtn.requestFocus();
    }

    /**
     * Same failure icon and title as setStatus(false), but the message says the amount is below
     * the minimum instead of asking for a retry.
     */
    public void setMoneyLowError(){
        faceIv.setImageDrawable(ZenithResUtil.getDrawable(R.drawable.icon_failure));
        messageTv.setText("抱歉，您的提现金额少于20元\n暂不能提现，期待你的更佳表现");
        titleTv.setText("提现失败");
        confirmBtn.setSelected(true);
        confirmBtn.requestFocus();
    }

    public void setTipInterface(AwardTipInterface tipInterface) {
        this.tipInterface = tipInterface;
    }

    public interface AwardTipInterface{
        void onTipConfirmClick();
    }

}
