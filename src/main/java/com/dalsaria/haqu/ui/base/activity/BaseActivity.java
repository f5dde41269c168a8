/*
 * Each screen passes in a container: showLoading and hideLoading act on it, and showErrorView
 * later puts a retry image there. The overlay and the image are each created once and reused for
 * any container. The retry listener starts null. A screen that wants retries must call
 * setOnRetryListener, possibly with itself, since the activity also implements OnRetryListener
 * with an empty onRetry.
 */
package com.dalsaria.haqu.ui.base.activity;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.util.layout.ScreenUtil;
import com.dalsaria.haqu.widget.LoadingOverlay;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

/**
 * Base of the older screens: a loading view and a retry view laid over a given container; clicking
 * the retry view removes it and calls the retry listener.
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener, OnRetryListener {

    private LoadingOverlay loadingOverlay;
    private ImageView errorView;
    private OnRetryListener onRetryListener;

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics calls are paired, onResume here and onPause below, each made after the
        // super call.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Reads the screen size for the design-unit scaling the screen's views use.
     */
    public void initBase(Context context) {
        ScreenUtil.init(context);
    }

    public void setOnRetryListener(OnRetryListener onRetryListener) {
        this.onRetryListener = onRetryListener;
    }

    public void showLoading(ViewGroup parent) {
        // Any retry image in the same container is removed first, so loading and error are never
        // shown together.
        hideErrorView(parent);
        if (loadingOverlay == null) {
            loadingOverlay = new LoadingOverlay(this);
        }
        loadingOverlay.show(parent);
    }

    public void hideLoading(ViewGroup parent) {
        if (loadingOverlay != null) {
            loadingOverlay.hide(parent);
        }
    }

    /**
     * Replaces the loading view with the retry view after the given delay.
     */
    public void showErrorView(long delay, TimeUnit unit, final ViewGroup parent) {
        // The task runs on the container's message queue after the delay, so 2 SECONDS becomes
        // 2000 ms. The activity may be finishing by then.
        parent.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                hideLoading(parent);
                if (errorView == null) {
                    errorView = new ImageView(BaseActivity.this);
                    errorView.setId(R.id.retry_view);
                    errorView.setFocusable(true);
                    errorView.setImageResource(R.mipmap.nerror);
                    errorView.setOnClickListener(BaseActivity.this);
                }
                // The image is added only when it has no parent, because adding a view that
                // already has one throws. Its size is 783 by 466 design units, scaled, and the
                // centring rule takes effect only in a RelativeLayout.
                if (errorView.getParent() == null) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(783), ScreenUtil.scaleHeight(466));
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    parent.addView(errorView, params);
                }
                // Focus moves to the image so the D-pad's OK key clicks it.
                errorView.requestFocus();
            }
        }, unit.toMillis(delay));
    }

    private void hideErrorView(ViewGroup parent) {
        if (errorView != null && errorView.getParent() == parent) {
            parent.removeView(errorView);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == errorView) {
            // The image is removed from the container it was shown in before retrying, so a new
            // showLoading starts from an empty state.
            hideErrorView((ViewGroup) v.getParent());
            if (onRetryListener != null) {
                onRetryListener.onRetry();
            }
        }
    }

    @Override
    public void onRetry() {
    }
}
