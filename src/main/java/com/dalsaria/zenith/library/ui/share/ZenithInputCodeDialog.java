/*
 * Dialog where the user types an invite code and submits it through an injected presenter. Showing
 * the dialog runs onCreate, which injects the presenter, binds this dialog as its viewer, styles
 * the field and button, and opens the soft keyboard. A confirm click checks the text and hands an
 * uppercased code to the presenter. On success the presenter calls onPostInputCode, which closes
 * the dialog.
 */
package com.dalsaria.zenith.library.ui.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.method.TransformationMethod;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dalsaria.palaemon.screen.ScreenAdapter;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.provider.util.TextUtil;
import com.dalsaria.zenith.library.ui.base.ZenithBaseDialog;
import com.dalsaria.zenith.library.ui.share.helper.ZenithAllCapTransformationMethod;

public class ZenithInputCodeDialog extends ZenithBaseDialog implements ZenithInputCodeContract.IZenithInputCodeViewer {

    /**
     * The context must be an Activity, or the cast throws. The blur background is created only
     * after show().
     */
    public static void showZenithInputCodeDialog(Context context) {
        ZenithInputCodeDialog dialog = new ZenithInputCodeDialog(context);
        dialog.show();
        dialog.createBlurBg((Activity) context);
    }

    /**
     * Set by getViewerComponent().inject(this) in onCreate, and null before that.
     */
    ZenithInputCodePresenter inputCodePresenter;

    public ZenithInputCodeDialog(Context context) {
        super(context);
        setShowBlur(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_dialog_input_code_layout);

        // Injection has to come before bind, because bind is called on the injected presenter.
        getViewerComponent().inject(this);
        inputCodePresenter.bind(this);

        EditText editText = (EditText) findViewById(R.id.dialog_input_code_layout_etv);

        ViewCompat.setBackground(editText, ZenithGlideHelper.generateEditTextStrokeDrawable(ScreenAdapter.scaleUniform(50)));

        // A TransformationMethod changes only what the field displays, not its text. That is why
        // the click handler uppercases the code itself.
        TransformationMethod transformationMethod = new ZenithAllCapTransformationMethod(true);
        editText.setTransformationMethod(transformationMethod);
        editText.requestFocus();

        // The keyboard request is delayed by 500 ms. If no InputMethodManager is returned, nothing
        // is shown.
        editText.postDelayed(() -> {
            InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.showSoftInput(editText, 0);
            }
        }, 500);

        Button button = (Button) findViewById(R.id.dialog_input_code_layout_confirm_btn);
        ViewCompat.setBackground(button, ZenithGlideHelper.generateButtonGradientDrawable(ScreenAdapter.scaleUniform(50)));
        button.setOnClickListener(v -> {
            String inputCode = editText.getText().toString();
            // Blank input, or input longer than six characters, shows a toast and sends nothing.
            // For example, "ab12" is sent as "AB12", while "abc1234" is rejected.
            if (TextUtil.isBlank(inputCode) || inputCode.length() > 6) {
                Toast.makeText(ZenithApplication.instance, "邀请码非法", Toast.LENGTH_SHORT).show();
                return;
            }
            inputCodePresenter.postInputCode(inputCode.toUpperCase());
        });
    }

    @Override
    public void onPostInputCode() {
        dismiss();
    }
}
