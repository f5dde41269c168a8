/*
 * Provides a dialog base, styled DialogBase, that wraps content in an XZenithRelativeLayout root
 * built in onCreate with an XZenithView as its first child, and sizes its window to fill the
 * screen. Viewer calls forward to a ZenithBaseViewerDelegate, which is resumed in onStart, paused
 * in onStop and destroyed only when a caller invokes onDestroy. An optional blurred background is
 * built by a static AsyncTask that captures the activity's decor view on the main thread, blurs it
 * in the background and sets the result on blurView with a fade-in. setShowBlur must run before
 * setContentView(int) and createBlurBg for the blur layer to exist.
 */
package com.dalsaria.zenith.library.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.dalsaria.mvparchitecture.c.Viewer;
import com.dalsaria.mvparchitecture.c.ViewerDelegate;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.control.palaemon.ZenithPalaemonDelegate;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithView;
import com.dalsaria.zenith.library.inject.viewer.DaggerZenithViewerComponent;
import com.dalsaria.zenith.library.inject.viewer.ZenithViewerComponent;
import com.dalsaria.zenith.library.inject.viewer.ZenithViewerModule;
import com.dalsaria.zenith.library.util.ZenithResUtil;
import com.dalsaria.zenith.library.util.blur.ZenithBlurUtil;

import java.lang.ref.WeakReference;

public class ZenithBaseDialog extends Dialog implements Viewer {

    private static final String TAG = ZenithBaseDialog.class.getSimpleName();

    private boolean drawFocusedDisable;
    private ZenithPalaemonDelegate dbPalaemonFocusedMoveDelegate;
    private ViewerDelegate mViewerDelegate;

    private XZenithRelativeLayout rootView;

    /**
     * Set only when the context is itself an Activity; otherwise show() skips the finishing check.
     */
    private Activity activity;

    public ZenithBaseDialog(@NonNull Context context) {
        super(context, R.style.DialogBase);

        if(context instanceof Activity){
            this.activity = (Activity) context;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // rootView and the viewer delegate exist only after onCreate, so setContentView and the
        // Viewer calls depend on it having run.
        hideBottomUIMenu();
        super.onCreate(savedInstanceState);

        mViewerDelegate = new ZenithBaseViewerDelegate(getContext());

        rootView = new XZenithRelativeLayout(getContext());
        XZenithView appConfigClassifyBar = new XZenithView(rootView.getContext());
        // Inserted at index 0 so content added later is drawn above it.
        rootView.addView(appConfigClassifyBar, 0, new ViewGroup.LayoutParams(-1, -1));
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating against rootView without attaching gives the view layout params generated by
        // the root; the View overload then adds it.
        View inflate = LayoutInflater.from(getContext()).inflate(layoutResID, rootView, false);
        setContentView(inflate);

        View maskView = new View(getContext());
        maskView.setBackgroundColor(ZenithResUtil.getColor(R.color.translucent_black_30));
        // Blur goes to index 0 and the mask to index 1, so from back to front the order is blur,
        // translucent_black_30 mask, XZenithView, content; both are added only once setShowBlur
        // has created blurView.
        if (showBlur && blurView != null) {
            rootView.addView(blurView, 0, new ViewGroup.LayoutParams(-1, -1));
            rootView.addView(maskView, 1, new ViewGroup.LayoutParams(-1, -1));
        }
    }

    @Override
    public void setContentView(@NonNull View view) {
        rootView.addView(view);
        super.setContentView(rootView, new ViewGroup.LayoutParams(-1, -1));
        initializeFocus();
    }

    @Override
    public void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
        rootView.addView(view);
        super.setContentView(rootView, params);
        initializeFocus();
    }

    @NonNull
    protected ZenithViewerComponent getViewerComponent() {
        return DaggerZenithViewerComponent
                .builder()
                .zenithUserComponent(ZenithApplication.instance.userComponent)
                .zenithViewerModule(new ZenithViewerModule(this))
                .build();
    }

    /**
     * Each content change forces the window to MATCH_PARENT in both dimensions and centers it.
     */
    private void initializeFocus() {
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.CENTER);
        }

        if (!drawFocusedDisable) {

        }
    }

    public void hideFocusedPaintView() {
        if (dbPalaemonFocusedMoveDelegate != null) {
            dbPalaemonFocusedMoveDelegate.hideFocusedPaintView();
        }
    }

    public void showFocusedPaintView() {
        if (dbPalaemonFocusedMoveDelegate != null) {
            dbPalaemonFocusedMoveDelegate.showFocusedPaintView(rootView.findFocus());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mViewerDelegate.onViewerResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mViewerDelegate.onViewerPause();
    }

    @Override
    public void dismiss() {
        // Guarding on isShowing keeps a repeated dismiss from calling super again or detaching the
        // focus delegate twice.
        if (isShowing()) {
            super.dismiss();

            if (dbPalaemonFocusedMoveDelegate != null) {
                dbPalaemonFocusedMoveDelegate.onDetach();
            }
        }
    }

    @Override
    public void show() {
        // Showing a dialog for a finishing activity can fail with a window token error, so show is
        // skipped in that case.
        if (activity == null || !activity.isFinishing()) {
            super.show();
        }
    }


    /**
     * Not a Dialog callback; the owner must call it to destroy the viewer delegate.
     */
    public void onDestroy() {
        mViewerDelegate.onViewerDestroy();
    }

    public Viewer bind(com.dalsaria.mvparchitecture.a.ViewerDestroyListener renderer) {
        return mViewerDelegate.bind(renderer);
    }

    @Override
    public Viewer bind(com.dalsaria.mvparchitecture.a.ViewerLifecycle presenterLifecycle) {
        return mViewerDelegate.bind(presenterLifecycle);
    }

    @Override
    public Context context() {
        return mViewerDelegate.context();
    }

    @Override
    public void showToast(String msg) {
        mViewerDelegate.showToast(msg);
    }

    public void showToast(int msgResId) {
        mViewerDelegate.showToast(msgResId);
    }


    @Override
    public void showLoadingDialog(String msg) {
        mViewerDelegate.showLoadingDialog(msg);
    }


    public void showLoadingDialog(int msgResId) {
        mViewerDelegate.showLoadingDialog(msgResId);
    }


    @Override
    public void cancelLoadingDialog() {
        mViewerDelegate.cancelLoadingDialog();
    }

    public boolean isDrawFocusedDisable() {
        return drawFocusedDisable;
    }

    public void setDrawFocusedDisable(boolean drawFocusedDisable) {
        this.drawFocusedDisable = drawFocusedDisable;
    }


    /**
     * Defaults to true, but blurView stays null until setShowBlur is called.
     */
    private boolean showBlur = true;

    /**
     * Each call replaces blurView with a fresh View, even when showBlur is false; a task already
     * created keeps its old reference.
     */
    public ZenithBaseDialog setShowBlur(boolean showBlur) {
        this.showBlur = showBlur;
        blurView = new View(getContext());
        return this;
    }

    private View blurView;
    private static Animation bgAnimation;
    private CreateBlurBgAsyncTask createBlurBgAsyncTask;

    /**
     * One static alpha animation from 0.2 to 1.0 over 200 ms is shared by all dialogs;
     * onDetachedFromWindow clears it so the next use rebuilds it.
     */
    private static Animation getBgAnimation() {
        if (bgAnimation == null) {
            bgAnimation = new AlphaAnimation(0.2f, 1.0f);
            bgAnimation.setDuration(200);
        }
        return bgAnimation;
    }

    /**
     * A task is created whenever none is pending and keeps the blurView that existed at that moment.
     */
    public void createBlurBg(Activity activity) {
        // A task that has started or finished is replaced because an AsyncTask can execute only
        // once; a still-pending task is executed as is.
        if (showBlur) {
            if (createBlurBgAsyncTask == null
                    || createBlurBgAsyncTask.getStatus() != AsyncTask.Status.PENDING) {
                createBlurBgAsyncTask = new CreateBlurBgAsyncTask(activity, blurView);
            }
            createBlurBgAsyncTask.execute();
        }
    }


    /**
     * Static, with weak references, so a running task does not keep the dialog, activity or blur
     * view reachable.
     */
    private static class CreateBlurBgAsyncTask extends AsyncTask<Void, Void, Drawable> {

        private WeakReference<Activity> activityWeakReference;

        private WeakReference<View> blurViewWR;

        private Bitmap cacheBitmap;
        private Bitmap screenBitmap;

        CreateBlurBgAsyncTask(Activity activity, View blurView) {
            this.activityWeakReference = new WeakReference<>(activity);
            this.blurViewWR = new WeakReference<>(blurView);
        }

        private View cacheView;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            Activity activity = activityWeakReference.get();
            if (activity != null) {
                try {
                    // Runs on the main thread, where the decor view may be touched; the
                    // low-quality drawing cache bitmap holds the current screen.
                    cacheView = activity.getWindow().getDecorView().getRootView();
                    cacheView.setDrawingCacheEnabled(true);
                    cacheView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
                    cacheBitmap = cacheView.getDrawingCache(true);
                } catch (Exception e) {
                    // If capture throws, or in the else branch when the activity is gone, the
                    // bitmap comes from decoding R.color.translucent_black_10 instead.
                    cacheBitmap = BitmapFactory.decodeResource(activity.getResources(), R.color.translucent_black_10);
                }
            } else {
                cacheBitmap = BitmapFactory.decodeResource(ZenithApplication.instance.getResources(), R.color.translucent_black_10);
            }
        }

        @Override
        protected Drawable doInBackground(Void... voids) {
            // Runs off the main thread: passes the captured bitmap through takeScreenShot and
            // blurs that result into a drawable.
            screenBitmap = ZenithBlurUtil.takeScreenShot(cacheBitmap);
            return ZenithBlurUtil.createBlurImg(screenBitmap);
        }

        @Override
        protected void onPostExecute(Drawable drawable) {
            View blurView = blurViewWR.get();
            // Skipped when the blur view was collected or blurring returned null; the screenshot
            // bitmap is still recycled below.
            if (blurView != null && drawable != null) {
                // setBackground exists from Jelly Bean; older versions use the deprecated
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    blurView.setBackground(drawable);
                } else {
                    //noinspection deprecation
                    blurView.setBackgroundDrawable(drawable);
                }
                blurView.startAnimation(getBgAnimation());
            }
            // cacheView stays null when no activity was given
            if (cacheView != null) {
                cacheView.destroyDrawingCache();
            }
            ZenithResUtil.recycleBitmap(screenBitmap);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (createBlurBgAsyncTask != null) {
            // cancel(true) may interrupt the background work, and a cancelled task reaches
            // onCancelled instead of onPostExecute.
            createBlurBgAsyncTask.cancel(true);
        }
        bgAnimation = null;
    }

    /**
     * Same per-SDK system UI hiding as the activity base, applied to the dialog's own window;
     * exceptions are logged and swallowed.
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
