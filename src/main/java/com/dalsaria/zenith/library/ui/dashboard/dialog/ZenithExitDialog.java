/*
 * Shows a dialog over a blurred background, with a back button, an exit button and a background
 * image loaded from a URL or from a bundled default. The back button gets focus on open and only
 * dismisses. The exit button dismisses and then calls the optional ZenithExitInterface given to
 * setExitInterface.
 */
package com.dalsaria.zenith.library.ui.dashboard.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalsaria.palaemon.screen.ScreenAdapter;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.provider.util.TextUtil;
import com.dalsaria.zenith.library.ui.base.ZenithBaseDialog;

public class ZenithExitDialog extends ZenithBaseDialog {
    private String urlExitBg;
    private ZenithExitInterface exitInterface;

    /**
     * Shows the dialog first, then builds the blur from the context cast to Activity, so callers
     * must pass an Activity. It returns the dialog so the caller can set the exit callback
     * afterwards; that works because the click handler reads the field only when clicked.
     */
    public static ZenithExitDialog showLoginDialog(Context context, String _urlExitBg) {
        ZenithExitDialog dialog = new ZenithExitDialog(context, _urlExitBg);
        dialog.show();
        dialog.createBlurBg((Activity) context);
        return dialog;
    }

    public ZenithExitDialog(Context context, String _urlExitBg) {
        super(context);
        setShowBlur(true);
        urlExitBg = _urlExitBg;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_exit_layout);
        XZenithButton mBackBtn = (XZenithButton) findViewById(R.id.dialog_exit_layout_back_btn);
        XZenithButton mExitBtn = (XZenithButton) findViewById(R.id.dialog_exit_layout_exit_btn);
        // Both buttons get the same gradient background, built from
        // ScreenAdapter.scaleUniform(50).
        ViewCompat.setBackground(mBackBtn, ZenithGlideHelper.generateButtonGradientDrawable(ScreenAdapter.scaleUniform(50)));
        ViewCompat.setBackground(mExitBtn, ZenithGlideHelper.generateButtonGradientDrawable(ScreenAdapter.scaleUniform(50)));


        ImageView iv = (ImageView) findViewById(R.id.zenith_exit_layout_bg_iv);
        // When TextUtil.isEmpty reports the URL as empty, the bundled img_exit_bg_default is
        // loaded instead.
        if (!TextUtil.isEmpty(urlExitBg)) {
            Glide.with(getContext()).load(urlExitBg).into(iv);
        } else {
            Glide.with(getContext()).load(Integer.valueOf(R.drawable.img_exit_bg_default)).into(iv);
        }


        // Initial focus is on back, so a confirm press right after opening dismisses rather than
        // exits.
        mBackBtn.requestFocus();
        mBackBtn.setOnClickListener(v -> dismiss());

        mExitBtn.setOnClickListener(v -> {
            // The dialog closes before the callback runs; with no interface set, the exit button
            // only dismisses.
            dismiss();
            if (exitInterface != null) {
                exitInterface.onZenithExitClick();
            }
        });
    }

    public void setExitInterface(ZenithExitInterface exitInterface) {
        this.exitInterface = exitInterface;
    }

    public interface ZenithExitInterface {
        void onZenithExitClick();
    }
}
