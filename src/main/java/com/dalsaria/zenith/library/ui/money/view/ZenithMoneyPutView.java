/*
 * Compound view that inflates two text fields and a submit button and gives them stroke and
 * gradient backgrounds. On submit it checks both trimmed entries in order before passing them to
 * the listener set with setMoneyPutInterface. setUserAlipayInfo prefills the fields, and it and
 * the listener can be set in any order after construction.
 */
package com.dalsaria.zenith.library.ui.money.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Toast;

import com.dalsaria.palaemon.screen.ScreenAdapter;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.control.view.XZenithLinearLayout;
import com.dalsaria.zenith.library.provider.util.TextUtil;

/**
 * First step of a cash-out: the Alipay real name and account, filled with the ones the user gave
 * last time. Submitting reports both through AwardPutInterface.
 */
public class ZenithMoneyPutView extends XZenithLinearLayout {

    private EditText nameEt;
    private EditText alipayEt;
    private AwardPutInterface awardPutInterface;

    public ZenithMoneyPutView(Context context) {
        super(context);
        init();
    }

    public ZenithMoneyPutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZenithMoneyPutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor ends here, so nameEt and alipayEt exist before any public method can run.
     */
    private void init() {
        inflate(getContext(), R.layout.zenith_view_money_put, this);
        nameEt = findViewById(R.id.view_money_put_name_etv);
        alipayEt = findViewById(R.id.view_money_put_alipay_etv);
        ViewCompat.setBackground(nameEt, ZenithGlideHelper.generateEditTextStrokeDrawable(ScreenAdapter.scaleUniform(50)));
        ViewCompat.setBackground(alipayEt, ZenithGlideHelper.generateEditTextStrokeDrawable(ScreenAdapter.scaleUniform(50)));
        XZenithButton submitBtn = findViewById(R.id.view_money_put_submit_btn);
        ViewCompat.setBackground(submitBtn, ZenithGlideHelper.generateButtonGradientDrawable(ScreenAdapter.scaleUniform(50)));
        submitBtn.setOnClickListener(v -> {
            // Trimming first makes input of only spaces count as blank, and the trimmed text is
            // what gets submitted: " abc " is passed on as "abc".
            String name = nameEt.getText().toString().trim();
            if (TextUtil.isBlank(name)) {
                Toast.makeText(getContext(), "请输入支付宝实名", Toast.LENGTH_SHORT).show();
                return;
            }
            // The account is checked only once the name passes, so with both fields empty only the
            // name prompt is shown.
            String alipay = alipayEt.getText().toString().trim();
            if (TextUtil.isBlank(alipay)) {
                Toast.makeText(getContext(), "请输入支付宝账号", Toast.LENGTH_SHORT).show();
                return;
            }
            // Without a listener a valid submit does nothing at all, with neither a toast nor a
            // callback.
            if (awardPutInterface != null) {
                awardPutInterface.onSubmitNameAndAlipay(name, alipay);
            }
        });
    }

    /**
     * Values are shown exactly as given; trimming happens only at submit.
     */
    public void setUserAlipayInfo(String aliname, String alipay) {
        nameEt.setText(aliname);
        alipayEt.setText(alipay);
    }

    public void setMoneyPutInterface(AwardPutInterface awardPutInterface) {
        this.awardPutInterface = awardPutInterface;
    }

    public interface AwardPutInterface {
        void onSubmitNameAndAlipay(String name, String alipay);
    }
}
