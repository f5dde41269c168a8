/*
 * Simple dialog with a single watch button that closes it. It shares the mid-lose viewer contract
 * but gets no presenter or injection. onCreate sets the layout and then wires the button, and
 * focus changes are ignored.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinenextfuntion;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.dalsaria.palaemon.screen.ScreenAdapter;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.ui.base.ZenithBaseDialog;
import com.dalsaria.zenith.library.ui.online.view.onlinemidloseview.ZenithOnLineMidLoseContract;

public class ZenithOnLineNextFuction extends ZenithBaseDialog implements View.OnClickListener,
        View.OnFocusChangeListener, ZenithOnLineMidLoseContract.IOnLineMidLoseViewer {

    private XZenithButton watchTv;

    public ZenithOnLineNextFuction(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowBlur(false);
        setContentView(R.layout.zenith_view_online_next_fuction);
        // init must follow setContentView, or findViewById returns null for the watch button.
        init();
    }

    private void init() {
        watchTv = (XZenithButton) findViewById(R.id.view_zenith_online_next_fuction_watch_tv);
        // The background is the same scaled gradient drawable used on the mid-lose dialog's
        // buttons, so the two dialogs look alike.
        ViewCompat.setBackground(watchTv, ZenithGlideHelper.generateButtonGradientDrawable(ScreenAdapter.scaleUniform(50)));
        watchTv.setOnClickListener(this);
        watchTv.setOnFocusChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any view other than the watch button are ignored.
        if (v == watchTv) {
            dismiss();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }
}
