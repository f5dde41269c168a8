/*
 * A full-screen-style panel with a single text button that, when clicked, opens the dashboard
 * activity. It keeps focus on that button by pointing all four focus directions back at it, and
 * show() moves focus onto it after a short delay.
 */
package com.dalsaria.zenith.library.ui.online.view.slayersview;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalsaria.palaemon.screen.ScreenAdapter;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.ui.base.ZenithBaseRelativeLayout;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardActivity;
import com.dalsaria.zenith.library.util.ZenithResUtil;

public class ZenithSlayersView
        extends ZenithBaseRelativeLayout
        implements View.OnClickListener {

    private XZenithTextView tv;

    public ZenithSlayersView(Context context) {
        super(context);
        init();
    }

    private void init() {
        inflate(context(), R.layout.zenith_view_online_slayers, this);
        tv = findViewById(R.id.view_online_slayers_tv);
        // Every direction resolves to the same view, so directional navigation cannot move focus
        // off the button.
        tv.setFocusUpView(tv);
        tv.setFocusLeftView(tv);
        tv.setFocusDownView(tv);
        tv.setFocusRightView(tv);
        tv.setOnClickListener(this);

        // The background is a gradient drawable built with a value of 50 scaled uniformly for the
        // current screen.
        ZenithResUtil.setDrawable(tv,
                ZenithGlideHelper.generateButtonGradientDrawable(ScreenAdapter.scaleUniform(50)));
    }

    public void show() {
        if (tv != null) {
            // Focus is requested 200 ms later through the view's message queue instead of at once;
            // tv is only null before init() has run.
            postDelayed(() -> tv.requestFocus(), 200);
        }
    }

    @Override
    public void onClick(View v) {
        // Uses the view's own context to start the activity, so the dashboard opens on top of
        // whatever hosts this view.
        Intent intent = new Intent(getContext(), ZenithDashBoardActivity.class);
        getContext().startActivity(intent);
    }
}
