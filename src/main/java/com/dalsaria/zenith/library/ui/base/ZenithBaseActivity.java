/*
 * Provides a fullscreen, keep-screen-on activity base that wraps every content view in one lazily
 * created XZenithRelativeLayout root and implements Viewer by forwarding to a
 * ZenithBaseViewerDelegate. Lifecycle callbacks call super first, then the viewer delegate where
 * it has a matching step, then a ZenithActivityLifecycleManager if any listener was registered.
 * Focus drawing calls go to a ZenithPalaemonDelegate and do nothing while it is null. The viewer
 * delegate is created in onCreate, so bind, context, toast and loading-dialog calls are valid only
 * after that.
 */
package com.dalsaria.zenith.library.ui.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.FitWindowsLinearLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dalsaria.mvparchitecture.a.ViewerDestroyListener;
import com.dalsaria.mvparchitecture.c.Viewer;
import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.control.palaemon.ZenithPalaemonDelegate;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.inject.viewer.DaggerZenithViewerComponent;
import com.dalsaria.zenith.library.inject.viewer.ZenithViewerComponent;
import com.dalsaria.zenith.library.inject.viewer.ZenithViewerModule;
import com.dalsaria.zenith.library.ui.base.lifecycle.ZenithActivityLifecycleListener;
import com.dalsaria.zenith.library.ui.base.lifecycle.ZenithActivityLifecycleManager;

public class ZenithBaseActivity extends AppCompatActivity implements Viewer {

    private static final String TAG = ZenithBaseActivity.class.getSimpleName();

    /**
     * Created on first use by getRootView and reused afterwards; every setContentView overload
     * places content inside it.
     */
    protected XZenithRelativeLayout rootView;
    private boolean backgroundDisable;
    public boolean drawFocusedDisable;
    private ZenithPalaemonDelegate dbPalaemonFocusedMoveDelegate;
    /**
     * Set to true as the last step of onDestroy, after the delegates and listeners have been torn
     * down.
     */
    protected boolean onDestroy;
    private ZenithBaseViewerDelegate viewerDelegate;
    @Nullable
    private ZenithActivityLifecycleManager activityLifecycleManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window flags and system UI hiding are applied before super.onCreate, ahead of any
        // content view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hideBottomUIMenu();
        super.onCreate(savedInstanceState);

        viewerDelegate = new ZenithBaseViewerDelegate(this);

        // Only listeners registered before this point, for example from a subclass field
        // initializer, receive the created event.
        if (activityLifecycleManager != null) {
            activityLifecycleManager.dispatchOnActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates the layout into the root view; the code below then decides where the root
        // itself is attached.
        getRootView().mergeView(layoutResID);

        View contentView = this.findViewById(android.R.id.content);
        if (contentView instanceof FrameLayout) {
            ViewGroup parent = null;
            View view = contentView;
            // Walks up from the android.R.id.content frame to the first LinearLayout ancestor that
            // is not a FitWindowsLinearLayout; that ancestor is emptied, dropping the branch that
            // held the content frame, so the root can take its place.
            while (view != null && view.getParent() instanceof View) {
                if (view.getParent() instanceof LinearLayout && !(view.getParent() instanceof FitWindowsLinearLayout)) {
                    parent = (ViewGroup) view.getParent();
                    parent.removeAllViews();
                    break;
                }
                view = (View) view.getParent();
            }
            // When an ancestor was emptied the root is added to it directly and
            // super.setContentView is not called; otherwise the View overload installs the root
            // the normal way.
            if (parent != null) {
                parent.addView(getRootView());
                initializeFocus();
            } else {
                setContentView(getRootView());
            }
        } else {
            setContentView(getRootView());
        }
    }

    @Override
    public void setContentView(View view) {
        // The identity check keeps the root from being added to itself when the overload above
        // passes getRootView(); -1 is MATCH_PARENT for both dimensions.
        if (view.getParent() == null && view != getRootView()) {
            getRootView().addView(view, new ViewGroup.LayoutParams(-1, -1));
        }
        super.setContentView(getRootView());
        initializeFocus();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Unlike the single-argument overload there is no identity check; the caller's params
        // apply to the root, while the wrapped view always fills the root.
        if (view.getParent() == null) {
            getRootView().addView(view, new ViewGroup.LayoutParams(-1, -1));
        }

        super.setContentView(getRootView(), params);
        initializeFocus();
    }

    /**
     * Lazily creates the root with MATCH_PARENT frame layout params; all later calls return the
     * same instance.
     */
    private XZenithRelativeLayout getRootView() {
        if (this.rootView != null) {
            return this.rootView;
        }

        this.rootView = new XZenithRelativeLayout(this);
        this.rootView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return rootView;
    }

    private void initializeFocus() {
        if (!drawFocusedDisable) {

        }
    }


    public void setDrawFocusedDisable(boolean drawFocusedDisable) {
        this.drawFocusedDisable = drawFocusedDisable;
    }

    public void setBackgroundDisable(boolean backgroundDisable) {
        this.backgroundDisable = backgroundDisable;
    }

    /**
     * Forwards to the focus delegate; like the methods below, it is a no-op while that delegate is
     * null.
     */
    public void moveFocused(int duration, int offset) {
        if (dbPalaemonFocusedMoveDelegate != null) {
            dbPalaemonFocusedMoveDelegate.moveFocused(duration, offset);
        }
    }

    public void hideFocusedPaintView() {
        if (dbPalaemonFocusedMoveDelegate != null) {
            dbPalaemonFocusedMoveDelegate.hideFocusedPaintView();
        }
    }

    public void showFocusedPaintView() {
        if (dbPalaemonFocusedMoveDelegate != null) {
            dbPalaemonFocusedMoveDelegate.showFocusedPaintView(null);
        }
    }

    public void setBitmapRect(Bitmap focusedBitmap) {
        if (dbPalaemonFocusedMoveDelegate != null) {
            dbPalaemonFocusedMoveDelegate.setBitmapRect(focusedBitmap);
        }
    }

    public void setBitmapRound(Bitmap focusedBitmap) {
        if (dbPalaemonFocusedMoveDelegate != null) {
            dbPalaemonFocusedMoveDelegate.setBitmapRound(focusedBitmap);
        }
    }

    /**
     * Builds a new Dagger component on each call, combining the application's userComponent with a
     * module bound to this activity; ZenithApplication.instance and its userComponent must already
     * be set.
     */
    protected ZenithViewerComponent getViewerComponent() {
        return DaggerZenithViewerComponent
                .builder()
                .zenithUserComponent(ZenithApplication.instance.userComponent)
                .zenithViewerModule(new ZenithViewerModule(this))
                .build();
    }

    /**
     * Lazily creates the manager on first registration; duplicate handling is left to the manager.
     */
    public void register(ZenithActivityLifecycleListener listener) {
        if (activityLifecycleManager == null) {
            activityLifecycleManager = new ZenithActivityLifecycleManager();
        }
        activityLifecycleManager.register(listener);
    }

    public void unregister(ZenithActivityLifecycleListener listener) {
        if (activityLifecycleManager != null) {
            activityLifecycleManager.unregister(listener);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (activityLifecycleManager != null) {
            activityLifecycleManager.dispatchOnActivityStarted();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Listeners receive outState after super has written the framework's state into it.
        super.onSaveInstanceState(outState);
        if (activityLifecycleManager != null) {
            activityLifecycleManager.dispatchOnActivitySaveInstanceState(outState);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resume and pause reach the viewer delegate before the registered listeners.
        viewerDelegate.onViewerResume();

        if (activityLifecycleManager != null) {
            activityLifecycleManager.dispatchOnActivityResumed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        viewerDelegate.onViewerPause();

        if (activityLifecycleManager != null) {
            activityLifecycleManager.dispatchOnActivityPaused();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (activityLifecycleManager != null) {
            activityLifecycleManager.dispatchOnActivityStopped();
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order is super, viewer delegate, lifecycle listeners, focus delegate detach,
        // then the onDestroy flag.
        super.onDestroy();

        viewerDelegate.onViewerDestroy();

        if (activityLifecycleManager != null) {
            activityLifecycleManager.dispatchOnActivityDestroyed();
        }

        if (dbPalaemonFocusedMoveDelegate != null) {
            dbPalaemonFocusedMoveDelegate.onDetach();
        }

        onDestroy = true;
    }

    /**
     * Not a Viewer override; it forwards a destroy listener to the delegate and returns its
     * result.
     */
    public Viewer bind(ViewerDestroyListener renderer) {
        return viewerDelegate.bind(renderer);
    }

    @Override
    public Viewer bind(com.dalsaria.mvparchitecture.a.ViewerLifecycle presenterLifecycle) {
        return viewerDelegate.bind(presenterLifecycle);
    }

    @Override
    public Context context() {
        return viewerDelegate.context();
    }

    @Override
    public void showToast(String msg) {
        viewerDelegate.showToast(msg);
    }

    public void showToast(int msgResId) {
        viewerDelegate.showToast(msgResId);
    }


    @Override
    public void showLoadingDialog(String msg) {
        viewerDelegate.showLoadingDialog(msg);
    }


    public void showLoadingDialog(int msgResId) {
        viewerDelegate.showLoadingDialog(msgResId);
    }


    @Override
    public void cancelLoadingDialog() {
        viewerDelegate.cancelLoadingDialog();
    }

    /**
     * SDK 12 to 18 passes View.GONE to setSystemUiVisibility; SDK 19 and above hides the
     * navigation and status bars in sticky immersive mode, so bars swiped into view hide again by
     * themselves; SDK 11 and below changes nothing. Any exception is logged and swallowed so
     * onCreate continues.
     */
    protected void hideBottomUIMenu() {
        try { //隐藏虚拟按键，并且全屏
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
                View v = this.getWindow().getDecorView();
                v.setSystemUiVisibility(View.GONE);
            } else if (Build.VERSION.SDK_INT >= 19) {
                //for new api versions.
                View decorView = getWindow().getDecorView();
                int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                decorView.setSystemUiVisibility(uiOptions);
            }
        } catch (Exception e) {
            com.dalsaria.xlog.XLog.e(TAG, e);
        }
    }
}
