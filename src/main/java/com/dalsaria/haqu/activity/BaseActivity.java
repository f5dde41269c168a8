/*
 * Base activity that reports each resume and pause to Umeng analytics and gives subclasses a
 * full-screen loading dialog and a retry dialog. Each dialog is built on its first show and reused
 * after that. The isLoading and isRetryViewShowing flags stop a dialog from being shown twice.
 * Each flag is set when its dialog is shown and cleared in onDismiss; the retry flag is also
 * cleared in onClick. Clicking the retry image dismisses the retry dialog and then calls
 * retryLoading. The class also has null-tolerant visibility helpers and queues analytics records
 * through PlayRecordCache.
 */
package com.dalsaria.haqu.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.analyze.AnalyzeBean;
import com.dalsaria.haqu.util.PlayRecordCache;
import com.dalsaria.haqu.util.image.ImageLoader;
import com.dalsaria.haqu.util.layout.RelativeLayoutHelper;
import com.dalsaria.haqu.widget.NProgressBar;
import com.umeng.analytics.MobclickAgent;

/**
 * The activity is the dismiss listener for both dialogs and the click listener for the retry
 * image, so each callback works out its source by comparing the dialog reference or the view id.
 */
public class BaseActivity extends Activity implements DialogInterface.OnDismissListener, View.OnClickListener {
    private Dialog dialogLoading;
    /**
     * Stays true from show until the loading dialog's onDismiss runs; hideLoading only dismisses,
     * so the flag drops through that callback.
     */
    protected boolean isLoading;
    protected boolean isRetryViewShowing;
    private Dialog dialogRetry;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 加载中
     */
    protected void showLoading() {
        // A second call while the dialog is up does nothing, so repeated show calls never stack
        // dialogs.
        if (!isLoading) {
            if (dialogLoading != null) {
                dialogLoading.show();
                isLoading = true;
            } else {
                RelativeLayout relativeLayout = new RelativeLayout(this);
                NProgressBar nProgressBar = new NProgressBar(this);
                relativeLayout.addView(nProgressBar);
                RelativeLayoutHelper.setLayoutRules(nProgressBar, 0, 0, 0, 0, 100, 100, RelativeLayout.CENTER_IN_PARENT);
                // Only the first call builds the dialog: an NProgressBar centered in a
                // RelativeLayout that fills the transparent-styled dialog (-1 is MATCH_PARENT).
                // Later calls just show the same instance again.
                dialogLoading = new Dialog(this, R.style.Dialog_transparent);
                // Registering the listener is what resets isLoading whenever this dialog goes
                // away, whether through hideLoading or any other dismissal.
                dialogLoading.setOnDismissListener(this);
                dialogLoading.setContentView(relativeLayout, new ViewGroup.LayoutParams(-1, -1));
                dialogLoading.show();
                isLoading = true;
            }
        }
    }

    protected void showRetryDialog() {
        if (!isRetryViewShowing) {
            if (dialogRetry != null) {
                dialogRetry.show();
                isRetryViewShowing = true;
            } else {
                RelativeLayout retryView = new RelativeLayout(this);
                ImageView errorImg = new ImageView(this);
                retryView.addView(errorImg);
                // The image is focusable so D-pad navigation can select it, and its retry_view id
                // is how onClick recognizes the press.
                errorImg.setFocusable(true);
                errorImg.setId(R.id.retry_view);
                errorImg.setOnClickListener(this);
                ImageLoader.load(this, errorImg, R.mipmap.nerror, 0);
                RelativeLayoutHelper.setLayoutRules(errorImg, 0, 0, 0, 0, 783, 466, RelativeLayout.CENTER_IN_PARENT);
                dialogRetry = new Dialog(this, R.style.Dialog_transparent);
                // onDismiss also clears isRetryViewShowing, so dismissing this dialog any other way
                // than clicking the image still lets later calls show it again.
                dialogRetry.setOnDismissListener(this);
                dialogRetry.setContentView(retryView, new ViewGroup.LayoutParams(-1, -1));
                dialogRetry.show();
                isRetryViewShowing = true;
            }
        }
    }

    /**
     * 隐藏加载中dialog
     */
    protected void hideLoading() {
        // Does nothing before showLoading has built the dialog.
        if (dialogLoading != null) dialogLoading.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Both flags are cleared here; the retry flag is also cleared in onClick.
        if (dialog == dialogLoading) isLoading = false;
        else if (dialog == dialogRetry && !dialogRetry.isShowing()) isRetryViewShowing = false;
    }


    /**
     * Empty here, so nothing restarts unless a subclass overrides it; onClick calls it right after
     * the retry dialog is dismissed.
     */
    protected void retryLoading() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.retry_view:
                // The flag is cleared before dismiss and retryLoading, so if retryLoading fails
                // again and calls showRetryDialog, the dialog is shown rather than skipped.
                isRetryViewShowing = false;
                if (dialogRetry != null) {
                    dialogRetry.dismiss();
                    retryLoading();
                }
                break;
        }
    }

    protected void hideView(View view) {
        // Checks the current visibility first, so setVisibility runs only on an actual change; a
        // null view is ignored.
        if (view != null && view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }

    protected void showView(View view) {
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Queues a user action for the next statistics upload.
     */
    protected void report(AnalyzeBean analyzeBean) {
        PlayRecordCache.getInstance().addRecord(analyzeBean);
    }
}
