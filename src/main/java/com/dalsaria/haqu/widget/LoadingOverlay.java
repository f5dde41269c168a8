/*
 * Keeps one full-size, clickable layer holding a centred large spinner, and moves it between
 * containers. The layer can sit in at most one parent at a time.
 */
package com.dalsaria.haqu.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalsaria.haqu.util.layout.ScreenUtil;

/**
 * 盖在容器上的加载中视图：show/attach 时加到容器中央，hide/detach 时移除
 */
public class LoadingOverlay {
    private final RelativeLayout overlay;

    public LoadingOverlay(Context context) {
        overlay = new RelativeLayout(context);
        // Clickable, so taps on the overlay are consumed instead of reaching the views below.
        overlay.setClickable(true);
        NProgressBar progressBar = new NProgressBar(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(100), ScreenUtil.scaleHeight(100));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        overlay.addView(progressBar, params);
    }

    public void show(ViewGroup parent) {
        // Returning early avoids adding a view that already has this parent, which addView
        // rejects.
        if (overlay.getParent() == parent) {
            return;
        }
        // Removes the overlay from any earlier container first; getParent is null when it is
        // detached, and hide ignores null.
        hide((ViewGroup) overlay.getParent());
        parent.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hide(ViewGroup parent) {
        // Does nothing when given a container the overlay is not in.
        if (parent != null && overlay.getParent() == parent) {
            parent.removeView(overlay);
        }
    }

    public void attach(ViewGroup parent) {
        show(parent);
    }

    public void detach(ViewGroup parent) {
        hide(parent);
    }
}
