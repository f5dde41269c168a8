/*
 * Custom relative layout that, in each of its three constructors, inflates the
 * zenith_view_splash_video_layout resource into itself. The view therefore carries that layout's
 * children whether it is built in code or from XML, with or without a default style.
 */
package com.dalsaria.zenith.library.ui.splash.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;

/**
 * 启动视频布局控件
 */
public class ZenithSplashVideoLayoutView extends XZenithRelativeLayout {
    public ZenithSplashVideoLayoutView(Context context) {
        super(context);
        init();
    }

    public ZenithSplashVideoLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZenithSplashVideoLayoutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.zenith_view_splash_video_layout, this);
    }
}
