/*
 * Builds a fixed-height bar that holds a title background view, an icon and a text. Callers can
 * recolour the background, swap the icon and text, and pulse the icon. Every constructor runs
 * initData, which sets the size, inflates the child layout into this view, paints this view's own
 * background and finds the three children that the setters then use. runTitleIconAnimator scales
 * the icon up to double size and back over 500 ms, eased by INTERPOLATOR.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.lefttopinfo;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import com.dalsaria.palaemon.screen.ScreenAdapter;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.util.ZenithResUtil;

/**
 * LeftInfoView
 */
public class ZenithLeftInfoView extends XZenithRelativeLayout {
    private View viewTitleBgV;
    private XZenithImageView titleIv;
    private XZenithTextView titleTv;

    public ZenithLeftInfoView(Context context) {
        super(context);
        initData();
    }

    public ZenithLeftInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public ZenithLeftInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    private void initData() {
        // Lets children draw outside their bounds, which the icon can need while it is at twice
        // its size.
        setClipChildren(false);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ZenithResUtil.px2GonY(68)));
        inflate(getContext(), R.layout.zenith_item_online_left_top_info_view, this);
        // The same colour value fills all three colour slots, so the background is a single
        // colour.
        ZenithResUtil.setDrawable(this, ZenithGlideHelper.generateButtonGradientDrawable(ScreenAdapter.scaleUniform(34),
                R.color.black_ten_transparent, R.color.black_ten_transparent, R.color.black_ten_transparent));
        viewTitleBgV = findViewById(R.id.item_online_left_top_info_view_title_v);
        titleIv = (XZenithImageView) findViewById(R.id.item_online_left_top_info_view_title_iv);
        titleTv = (XZenithTextView) findViewById(R.id.item_online_left_top_info_view_title_tv);
    }

    public void setTitleBg(int color) {
        // Reuses the call from initData with the given value in all three colour slots; initData
        // passes colour resource ids in these slots.
        ZenithResUtil.setDrawable(viewTitleBgV, ZenithGlideHelper.generateButtonGradientDrawable(ScreenAdapter.scaleUniform(34),
                color, color, color));
    }

    public void setTitleIcon(int drawableRes) {
        titleIv.setImageResource(drawableRes);
    }

    public void setTitleText(String text) {
        titleTv.setText(text);
    }

    private ObjectAnimator objectAnimator;

    public void runTitleIconAnimator() {
        // Cancelling first keeps two pulses from driving the icon's scale at the same time.
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        // Keyframes 1, 2, 1: the eased fraction 0.5, which is reached at 250 ms, gives the peak
        // scale of 2.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 2.0f, 1.0f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 2.0f, 1.0f);
        PropertyValuesHolder pvhA = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.5f, 1.0f);
        objectAnimator = ObjectAnimator.ofPropertyValuesHolder(titleIv, pvhX, pvhY);
        objectAnimator.setInterpolator(INTERPOLATOR);
        objectAnimator.setDuration(500).start();
    }

    public static final Interpolator INTERPOLATOR = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            return getY(t);
        }

        // Quadratic ease in and out over two halves: t = 0.25 gives 0.5 * 0.5 * 0.5 = 0.125, t =
        // 0.5 gives 0.5, t = 0.75 gives x = 0.5 and 0.5 * (1 + 0.75) = 0.875, and t = 1 gives 1.
        private float getY(float t) {
            float x;
            x = t * 2.0f;
            if (x < 1) return 0.5f * x * x;
            x -= 1.0f;
            return 0.5f * (1 - x * (x - 2));
        }
    };

}
