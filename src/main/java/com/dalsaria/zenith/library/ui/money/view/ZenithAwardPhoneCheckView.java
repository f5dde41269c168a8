/*
 * Builds a phone-verification form for a payout, with phone and code fields, a get-code button, a
 * confirm button and a text line describing the payout account. init inflates the layout, styles
 * the fields and buttons, and wires focus moves and click handlers. Both buttons check their
 * input, then hand the values to the PhoneCheckInterface set by setPhoneCheckInterface. A click on
 * the get-code button also starts a 60-second countdown that keeps the button unclickable until it
 * ends. The countdown is cancelled when the view leaves the window.
 */
package com.dalsaria.zenith.library.ui.money.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dalsaria.palaemon.screen.ScreenAdapter;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.control.view.XZenithLinearLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.util.TextUtil;

public class ZenithAwardPhoneCheckView extends XZenithLinearLayout {

    /**
     * Shows the summary written by setAccountInfo.
     */
    private XZenithTextView accountTv;

    /**
     * Kept as a field because the countdown rewrites its text and clickability long after init
     * returns.
     */
    private XZenithButton getCodeBtn;

    /**
     * Receives both button actions; while it is null, clicks only run the input checks, so no
     * countdown starts and nothing is sent.
     */
    private PhoneCheckInterface phoneCheckInterface;

    /**
     * Only the most recently started timer, so that onDetachedFromWindow can cancel it.
     */
    private CountDownTimer countDownTimer;

    public ZenithAwardPhoneCheckView(Context context) {
        super(context);
        init();
    }

    public ZenithAwardPhoneCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZenithAwardPhoneCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this once, so each instance inflates the layout and binds its
     * listeners exactly once.
     */
    private void init() {
        inflate(getContext(), R.layout.zenith_view_dialog_award_phone_check, this);
        EditText phoneEt = findViewById(R.id.view_dialog_award_phone_check_phone_etv);
        EditText codeEt = findViewById(R.id.view_dialog_award_phone_check_code_etv);
        ViewCompat.setBackground(phoneEt, ZenithGlideHelper.generateEditTextStrokeDrawable(ScreenAdapter.scaleUniform(50)));
        ViewCompat.setBackground(codeEt, ZenithGlideHelper.generateEditTextStrokeDrawable(ScreenAdapter.scaleUniform(50)));
        phoneEt.requestFocus();
        accountTv = findViewById(R.id.view_dialog_award_phone_check_account_tv);
        accountTv.setTypeface(null);
        getCodeBtn = findViewById(R.id.view_dialog_award_phone_check_code_btn);
        XZenithButton confirmBtn = findViewById(R.id.view_dialog_award_phone_check_confirm_btn);
        ViewCompat.setBackground(confirmBtn, ZenithGlideHelper.generateButtonGradientPurpleDrawable(ScreenAdapter.scaleUniform(50)));

        // The keyboard request is deferred by 500 ms instead of being made during inflation, after
        // the phone field has asked for focus.
        phoneEt.postDelayed(() -> {
            InputMethodManager inputMethodManager = (InputMethodManager) phoneEt.getContext().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(phoneEt, 0);
            }
        }, 500L);

        // Handles only a hardware Enter key-down while the phone field has text, moving focus to
        // the get-code button; editor actions without a KeyEvent, or with an empty field, return
        // false and keep default handling.
        phoneEt.setOnEditorActionListener((v, actionId, event) -> {
            if (event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
                    event.getKeyCode() == KeyEvent.KEYCODE_ENTER &&
                    !TextUtil.isEmpty(phoneEt.getText())) {

                getCodeBtn.requestFocus();
                return true;
            }

            return false;
        });

        // Same rule for the code field: Enter with text moves focus to the confirm button.
        codeEt.setOnEditorActionListener((v, actionId, event) -> {
            if (event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
                    event.getKeyCode() == KeyEvent.KEYCODE_ENTER &&
                    !TextUtil.isEmpty(codeEt.getText())) {

                confirmBtn.requestFocus();
                return true;
            }

            return false;
        });

        ViewCompat.setBackground(getCodeBtn, ZenithGlideHelper.generateButtonGradientDrawable(ScreenAdapter.scaleUniform(50)));
        getCodeBtn.setOnClickListener(v -> {
                    String phone = phoneEt.getText().toString();
                    // A blank phone number stops here with a toast, so the interface never
                    // receives a blank number.
                    if (TextUtil.isBlank(phone)) {
                        Toast.makeText(getContext(), "请输入有效手机号码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (phoneCheckInterface != null) {
                        // Focus goes to the code field first, so the user can type the code that
                        // was just requested.
                        codeEt.requestFocus();
                        phoneCheckInterface.onClickPhoneCheckGetCodeBtn(phone);
//                        倒计时
                        startCountdownTask();
                    }
                }
        );
        // Checks the phone first and then the code, showing one toast for the first blank field,
        // and calls the interface only when both have text.
        confirmBtn.setOnClickListener(v -> {
            String phone = phoneEt.getText().toString();
            if (TextUtil.isBlank(phone)) {
                Toast.makeText(getContext(), "请输入有效手机号码", Toast.LENGTH_SHORT).show();
                return;
            }
            String code = codeEt.getText().toString();
            if (TextUtil.isBlank(code)) {
                Toast.makeText(getContext(), "请输入有效验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            if (phoneCheckInterface != null) {
                phoneCheckInterface.onClickPhoneCheckConfirmBtn(phone, code);
            }
        });
    }

    /**
     * Counts down 60000 ms in 1000 ms ticks, showing whole seconds left; for example, a tick at
     * 42700 ms shows 42 because of integer division.
     */
    private void startCountdownTask() {
        getCodeBtn.setClickable(false);
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCodeBtn.setText(String.valueOf(millisUntilFinished / 1000) + "＂");
            }

            @Override
            public void onFinish() {
                // Only the finish callback makes the button clickable again and sets its retry
                // label.
                getCodeBtn.setClickable(true);
                getCodeBtn.setText("重新获取");
            }
        };
        countDownTimer.start();
    }

    /**
     * Safe to call when no timer is running; the field is cleared so a second call does nothing.
     */
    private void cancelCountdownTask() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer so it no longer updates a button that has left the window.
        cancelCountdownTask();
    }

    /**
     * Puts the amount, name and account into one two-line string, passing each value through as
     * given.
     */
    public void setAccountInfo(String total, String name, String account) {
        accountTv.setText("提现金额：" + total + "\n姓名：" + name + " | 支付宝账号：" + account);
    }

    public void setPhoneCheckInterface(final PhoneCheckInterface phoneCheckInterface) {
        this.phoneCheckInterface = phoneCheckInterface;
    }

    public interface PhoneCheckInterface {
        void onClickPhoneCheckGetCodeBtn(String phone);

        void onClickPhoneCheckConfirmBtn(String phone, String code);
    }

}
