/*
 * Makes a relative layout act as an MVP viewer by forwarding every Viewer call to a
 * ZenithBaseViewerDelegate, which all three constructors create. Window attach and detach drive
 * the delegate's resume and pause steps. The destroy step runs only when the owner calls
 * onDestroy. getViewerComponent builds an injection component from the application's user
 * component and this view.
 */
package com.dalsaria.zenith.library.ui.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.dalsaria.mvparchitecture.c.Viewer;
import com.dalsaria.mvparchitecture.c.ViewerDelegate;
import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.inject.viewer.DaggerZenithViewerComponent;
import com.dalsaria.zenith.library.inject.viewer.ZenithViewerComponent;
import com.dalsaria.zenith.library.inject.viewer.ZenithViewerModule;

public class ZenithBaseRelativeLayout extends XZenithRelativeLayout implements Viewer {
    private ViewerDelegate mViewerDelegate;

    public ZenithBaseRelativeLayout(Context context) {
        super(context);
        initialize();
    }

    public ZenithBaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ZenithBaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * Public and not guarded, so a second call swaps in a fresh delegate, and later calls go to it
     * rather than to the one used for earlier binds.
     */
    public void initialize() {
        mViewerDelegate = new ZenithBaseViewerDelegate(getContext());
    }

    /**
     * Builds a new component on every call rather than caching one, reading
     * ZenithApplication.instance.userComponent at that moment, so the result reflects whichever
     * user component is current.
     */
    @NonNull
    protected ZenithViewerComponent getViewerComponent() {
        // 获取用户级别的Component对象
        return DaggerZenithViewerComponent.builder()
                .zenithUserComponent(ZenithApplication.instance.userComponent)
                .zenithViewerModule(new ZenithViewerModule(this))
                .build();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resume follows the superclass attach, so the delegate reacts once the view is attached;
        // re-attaching the same view resumes it again.
        mViewerDelegate.onViewerResume();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching pauses rather than destroys, so a view that is removed and added back keeps
        // its delegate and bindings.
        mViewerDelegate.onViewerPause();
    }

    /**
     * No framework callback in this class calls this, so the owner must call it to run the
     * delegate's destroy step.
     */
    public void onDestroy() {
        mViewerDelegate.onViewerDestroy();
    }

    public Viewer bind(com.dalsaria.mvparchitecture.a.ViewerDestroyListener presenter) {
        return mViewerDelegate.bind(presenter);
    }

    @Override
    public Viewer bind(com.dalsaria.mvparchitecture.a.ViewerLifecycle viewer) {
        return mViewerDelegate.bind(viewer);
    }

    @Override
    public Context context() {
        return mViewerDelegate.context();
    }

    @Override
    public void showToast(String toastMassage) {
        mViewerDelegate.showToast(toastMassage);
    }

    /**
     * The int overloads here and below are additions beyond the Viewer interface, and each passes
     * its value to the delegate unchanged.
     */
    public void showToast(int toastMassage) {
        mViewerDelegate.showToast(toastMassage);
    }

    @Override
    public void showLoadingDialog(String loadingMessage) {
        mViewerDelegate.showLoadingDialog(loadingMessage);
    }

    public void showLoadingDialog(int loadingMessage) {
        mViewerDelegate.showLoadingDialog(loadingMessage);
    }

    @Override
    public void cancelLoadingDialog() {
        mViewerDelegate.cancelLoadingDialog();
    }
}
