/*
 * Base activity for screens that can show a full-screen retry image in a transparent dialog and
 * that animate focused list items. showRetryView builds the retry layout and dialog once and
 * reuses them; clicking the image dismisses the dialog and calls the onRetryClicked hook. The
 * lifecycle methods keep the screen on and report resume and pause to the analytics agent. They
 * also flush the play record cache on pause and clear Glide's memory cache on create and destroy.
 * Most listener callbacks are empty hooks for subclasses, and the row helpers move selection into
 * the horizontal list held by a neighbouring vertical row.
 */
package com.dalsaria.haqu.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.dalsaria.haqu.R;
import com.dalsaria.haqu.analyze.AnalyzeBean;
import com.dalsaria.haqu.callback.ItemFocusListener;
import com.dalsaria.haqu.util.AnimationUtils;
import com.dalsaria.haqu.util.PlayRecordCache;
import com.dalsaria.haqu.data.apps.DeviceInfo;
import com.dalsaria.haqu.util.image.ImageLoader;
import com.dalsaria.haqu.util.layout.RelativeLayoutHelper;
import com.dalsaria.haqu.widget.HQVerticalRecyclerView;
import com.dalsaria.haqu.widget.LoadingOverlay;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.umeng.analytics.MobclickAgent;

public class RetryDialogActivity extends FragmentActivity implements DialogInterface.OnDismissListener,DialogInterface.OnShowListener,View.OnClickListener,ItemFocusListener {

    /**
     * Created by the first showRetryView that finds it null and kept for the life of the activity;
     * its content is retryLayout.
     */
    private Dialog retryDialog;
    /**
     * Null until initHelper runs, so attachHelper and detachHelper do nothing before that.
     */
    private LoadingOverlay scrollHelper;
    /**
     * Set to the activity itself in onCreate; showRetryView dereferences it, so that method must
     * not run before onCreate.
     */
    private RetryDialogActivity currentActivity;
    private RelativeLayout retryLayout;
    private String deviceModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Read once here for onItemFocusedWithAnimation, which compares it against one device
        // model string to skip the scaling.
        deviceModel = DeviceInfo.getInstance().getModel();
        super.onCreate(savedInstanceState);
        currentActivity = this;
        Glide.get((Context) RetryDialogActivity.this).clearMemory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Records handed to the shared cache through register are flushed each time this activity
        // pauses.
        PlayRecordCache.getInstance().flush();
    }

    @Override
    protected void onDestroy() {
        Glide.get((Context) RetryDialogActivity.this).clearMemory();
        super.onDestroy();
    }

    /**
     * Static, so no activity instance is needed; it only hands the bean to the shared
     * PlayRecordCache singleton that onPause flushes.
     */
    public static void register(AnalyzeBean analyzeBean) {
        PlayRecordCache.getInstance().addRecord(analyzeBean);
    }

    public void initHelper(Context context) {
        this.scrollHelper = new LoadingOverlay(context);
    }

    public void attachHelper(ViewGroup recyclerView) {
        if (scrollHelper != null) {
            scrollHelper.attach(recyclerView);
        }
    }

    public void detachHelper(ViewGroup recyclerView) {
        if (scrollHelper != null) {
            scrollHelper.detach(recyclerView);
        }
    }

    public void showRetryView() {

        // There are three cases. A finishing activity shows nothing, and an existing hidden dialog
        // is simply shown again. Otherwise, when there is no dialog yet or one is already showing,
        // the layout and dialog are created if missing and shown only if not visible, so only one
        // retry dialog ever exists.
        if (currentActivity.isFinishing()) {
            return;
        } else if (retryDialog != null && !retryDialog.isShowing() && !currentActivity.isFinishing()) {
            retryDialog.show();
        } else {
            if (retryLayout == null) {
                retryLayout = new RelativeLayout(this);
                ImageView retryButton = new ImageView(this);
                retryLayout.addView(retryButton);
                retryButton.setFocusable(true);
                retryButton.setId(R.id.retry_view);
                retryButton.setOnClickListener(this);

                // The image is focusable so D-pad navigation can reach and click it. Its size and
                // placement values match the retry page in HomeFragment.showLoading.
                ImageLoader.load(this, retryButton, R.mipmap.nerror, 0);
                RelativeLayoutHelper.setLayoutRules(retryButton,
                        0, 0, 0, 0,
                        783, 466,
                        new int[]{13});
            }
            if (retryDialog == null) {
                retryDialog = new Dialog(this, R.style.Dialog_transparent);
                // The activity registers itself for show and dismiss, but both callbacks here are
                // empty hooks for subclasses.
                retryDialog.setOnDismissListener(this);
                retryDialog.setOnShowListener(this);
                retryDialog.setContentView(retryLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (!retryDialog.isShowing()) {
                retryDialog.show();
            }
        }

    }


    public void dismissRetryView() {
        if (retryDialog != null) {
            retryDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the hook runs. A subclass that fails again inside
        // onRetryClicked can therefore call showRetryView, which takes the second branch and
        // reshows the same dialog.
        dismissRetryView();
        onRetryClicked();
    }

    public void onRetryClicked() {

    }




    @Override
    public void onItemClicked(int position, int key) {

    }

    @Override
    public void onItemFocused(int position, int key, View itemView, View item) {

    }

    /**
     * item焦点变化动画事件
     *
     * @param position    当前项的位置
     * @param item        itemView中需要做动画的view
     * @param hasAnimator true 放大，false 还原
     */
    @Override
    public void onItemFocusedWithAnimation(int position, int key, View itemView, View item, boolean hasAnimator) {
        // On the excluded model neither the scaling nor onItemSelected runs. Elsewhere, gaining
        // focus scales the item from 1.0 to 1.1 with a duration argument of 100 and then reports
        // the position; losing focus scales it back.
        if (!"Letv New C1S".equals(deviceModel)) {
            if (hasAnimator) {
                AnimationUtils.scaleView(item, 1.0f, 1.1f, 100);
                onItemSelected(position);
            } else {
                AnimationUtils.scaleView(item, 1.1f, 1.0f, 100);
            }
        }
    }

    @Override
    public void onPositionChanged(int position, int duration) {

    }

    @Override
    public void onReset() {

    }

    /**
     * item被选中事件
     */
    public void onItemSelected(int position) {

    }

    /**
     * 选中下一行的第nextRowPosition个item
     */
    public void selectNextRow(HQVerticalRecyclerView recyclerView, int position, int nextRowPosition) {
        // findViewByPosition gives null for rows not currently laid out, which fails the
        // instanceof check, so those rows are skipped. The row's horizontal list must be its last
        // child.
        View itemView = recyclerView.getLayoutManager().findViewByPosition(position + 1);
        if (itemView instanceof RelativeLayout) {
            int count = ((RelativeLayout) itemView).getChildCount();
            if (((RelativeLayout) itemView).getChildAt(count - 1) instanceof DBHorizontalRecyclerView) {
                ((DBHorizontalRecyclerView) ((RelativeLayout) itemView).getChildAt(count - 1)).setSelectedPosition(nextRowPosition);
            }
        }
    }

    public void selectPreviousRow(HQVerticalRecyclerView recyclerView, int position, int nextRowPosition) {
        View itemView = recyclerView.getLayoutManager().findViewByPosition(position - 1);
        if (itemView instanceof RelativeLayout) {
            int count = ((RelativeLayout) itemView).getChildCount();
            if (((RelativeLayout) itemView).getChildAt(count - 1) instanceof DBHorizontalRecyclerView) {
                // The row at adapter position 0 gets a limited index: a request of 2 or more
                // becomes 1, and 0 or 1 becomes 0. For example, position 1 with nextRowPosition 3
                // selects index 1 in row 0. Any other row receives nextRowPosition unchanged.
                if (position - 1 == 0 && nextRowPosition >= 2) {
                    nextRowPosition = 1;
                } else if (position - 1 == 0) {
                    nextRowPosition = 0;
                }
                ((DBHorizontalRecyclerView) ((RelativeLayout) itemView).getChildAt(count - 1)).setSelectedPosition(nextRowPosition);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

}
