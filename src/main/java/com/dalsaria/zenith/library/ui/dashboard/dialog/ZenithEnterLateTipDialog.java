/*
 * Shows a tip dialog over a blurred background with two buttons: the watch button opens
 * ZenithOnLineActivity and closes the dialog, while the share button only closes it.
 */
package com.dalsaria.zenith.library.ui.dashboard.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.ui.base.ZenithBaseDialog;
import com.dalsaria.zenith.library.ui.online.ZenithOnLineActivity;

public class ZenithEnterLateTipDialog extends ZenithBaseDialog {
    private Context context;

    public ZenithEnterLateTipDialog(Context context) {
        super(context);
        this.context = context;
        setShowBlur(true);
    }

    /**
     * The context is cast to Activity for createBlurBg, so it must be an Activity; the blur is
     * built only after show().
     */
    public static void showZenithEnterLateTipDialog(Context context) {
        ZenithEnterLateTipDialog dialog = new ZenithEnterLateTipDialog(context);
        dialog.show();
        dialog.createBlurBg((Activity) context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zenith_dialog_enter_late_layout);
        findViewById(R.id.dialog_enter_late_layout_watch_btn).setOnClickListener(view -> startOnlineActivity());
        findViewById(R.id.dialog_enter_late_layout_share_btn).setOnClickListener(view -> startShare());

    }

    public void startOnlineActivity() {
        // Starts the activity from the dialog's own context and then dismisses, so the tip is gone
        // when the user comes back.
        getContext().startActivity(new Intent(getContext(), ZenithOnLineActivity.class));
        dismiss();
    }

   public void startShare(){
        dismiss();
   }
}
