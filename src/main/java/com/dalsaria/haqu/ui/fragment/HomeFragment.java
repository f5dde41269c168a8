/*
 * Base fragment for home screen pages built around a leanback VerticalGridView. setupRecycler
 * configures the grid: touch-mode layout, spacing, scroll tracking, pausing image loads during
 * flings and routing unhandled keys. It also adds a hidden message icon to the root layout. The
 * fragment manages two transparent dialogs: a retry page in loadingDialog guarded by the loading
 * flag, and a spinner in progressDialog guarded by progressShowing. The message icon is hidden
 * while the retry page is up and shown again when it is dismissed. Most other methods are empty
 * hooks that subclasses override.
 */
package com.dalsaria.haqu.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.dalsaria.haqu.R;
import com.dalsaria.haqu.callback.ItemFocusListener;
import com.dalsaria.haqu.ui.main.NewMainActivity;
import com.dalsaria.haqu.util.AnimationUtils;
import com.dalsaria.haqu.data.apps.DeviceInfo;
import com.dalsaria.haqu.util.image.ImageLoader;
import com.dalsaria.haqu.util.layout.RelativeLayoutHelper;
import com.dalsaria.haqu.util.layout.ScreenUtil;
import com.dalsaria.haqu.widget.NProgressBar;
import com.dalsaria.palaemon.leanback.HorizontalGridView;
import com.dalsaria.palaemon.leanback.VerticalGridView;
import com.dalsaria.www.okhttp.manager.OkHttpClientManager;

/**
 * 主界面Fragment基类
 */
public class HomeFragment extends Fragment implements DialogInterface.OnDismissListener,DialogInterface.OnShowListener,View.OnClickListener,ItemFocusListener,
        NewMainActivity.BackKeyListener {
    /**
     * Holds the retry page, despite its name; showLoading creates it once and reuses it
     * afterwards.
     */
    public Dialog loadingDialog;
    /**
     * Set when showLoading displays the retry page and cleared by dismissLoading, onDismiss and
     * onClick. While it is set, showLoading returns at once.
     */
    public boolean loading;
    public ImageView messageIcon;
    /**
     * Guards showProgress against repeat calls. Only resetProgress clears it, so dismissProgress
     * or dismissing the dialog alone leaves it set and a later showProgress does nothing.
     */
    private boolean progressShowing;
    private Dialog progressDialog;
    /**
     * Running sum of vertical scroll deltas for the grid with id fragment_home_vgv; subclasses can
     * read or reset it through the accessors.
     */
    private int scrollOffset;
    /**
     * Null until setupRecycler runs; in that case the focus animation is not skipped for any
     * model.
     */
    private String deviceModel;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the base Fragment result unchanged; a page's actual view comes from a subclass
        // override.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private RecyclerView.ItemDecoration spacingDecoration = new RecyclerView.ItemDecoration() {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int itemPosition = parent.getChildAdapterPosition(view);  //获取每个view的位置,方便分配px

            int _35 = ScreenUtil.scaleMin(35);  //_35 存放转化后的35px;
            outRect.left = _35;  //每个view设置左边距35px
            int _60 = ScreenUtil.scaleMin(60);  //存放60px
            // Every item gets the scaled 35 left inset, and only the last adapter position also
            // gets the scaled 60 bottom inset, leaving space below the final row. With a null
            // adapter, no item gets the bottom inset.
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter != null && itemPosition == adapter.getItemCount() - 1) { //最后一行设置底部边距60px
                outRect.bottom =_60;
            }
        }
    };

    private void handleDownKey(VerticalGridView recyclerView, KeyEvent event) {
        // Acts only on the first press of a key, never on auto-repeat, and only when the last item
        // is selected. Holding Down therefore slides the grid once, through
        // AnimationUtils.slideView.
        if (event.getRepeatCount() == 0) {
            if (recyclerView.getAdapter() != null &&
                    recyclerView.getSelectedPosition() == recyclerView.getAdapter().getItemCount() - 1) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        AnimationUtils.slideView(recyclerView, false, true);
                    }
                }
            }
        }
    }

    public void setupRecycler(RelativeLayout root, VerticalGridView recyclerView) {
        // Read here for onItemFocusedWithAnimation, which skips the focus animation for one device
        // model.
        deviceModel = DeviceInfo.getInstance().getModel();
        final boolean inTouchModel = getActivity().getWindow().getDecorView().isInTouchMode();
        // In touch mode the grid gets a one-column GridLayoutManager with vertical scrolling
        // always enabled; otherwise it keeps its existing layout manager.
        if (inTouchModel) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(),1){
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            });

        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView scrolledView, int dx, int dy) {
                super.onScrolled(scrolledView, dx, dy);
                // canScrollVertically with direction 1 is false once the list cannot move further
                // down. In touch mode, each scroll callback at the bottom calls onReachBottom,
                // possibly several times.
                if (inTouchModel && !ViewCompat.canScrollVertically(scrolledView, 1) && scrolledView instanceof VerticalGridView) {
                    onReachBottom();
                }
                // Only the grid with this id tracks scrollOffset. Example: scrolls of 120 and then
                // 90 sum to 210, which is 200 or more, so hideHeader runs. A total between 1 and
                // 199 calls showHeader, and 0 or less calls neither, while onScrollChanged follows
                // in every case.
                if (recyclerView.getId() == R.id.fragment_home_vgv) {
                    scrollOffset = scrollOffset + dy;
                    Log.e("HomeFragment", "滑动距离" + scrollOffset);
                    if (scrollOffset >= 200) {
                        hideHeader();
                    }else if(scrollOffset > 0){
                        showHeader();
                    }
                    onScrollChanged();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Log.e("HomeFragment", "SCROLL_STATE_DRAGGING");

                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    Log.e("HomeFragment", "SCROLL_STATE_SETTLING");
                    // Glide requests pause while a fling settles and resume once scrolling goes
                    // idle; dragging leaves them running.
                    Glide.with(getContext()).pauseRequests();
                } else {
                    Glide.with(getContext()).resumeRequests();
                    Log.e("HomeFragment", "SCROLL_STATE_IDLE");
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Clipping is turned off here and on root so a focused item scaled to 1.1 can draw beyond
        // its parent's bounds.
        recyclerView.setClipChildren(false);
        recyclerView.addItemDecoration(spacingDecoration);
        // Keys the grid does not consume reach handleKeyEvent through UnhandledKeyListener.
        recyclerView.setOnUnhandledKeyListener(UnhandledKeyListener.create(this, recyclerView));
        root.addView(recyclerView, RelativeLayoutHelper.createParams(0, 0, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        root.setClipChildren(false);
        messageIcon = new ImageView(getContext());
        root.addView(messageIcon);
        // The message icon sits at the bottom right of root and starts hidden; the retry page
        // callbacks later show and hide it.
        RelativeLayoutHelper.setLayoutRules(messageIcon, 0, 0, 30, 30, 240, 148, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.ALIGN_PARENT_RIGHT});
        Glide.with(this).load(Integer.valueOf(R.mipmap.ic_home_message)).into(messageIcon);
        messageIcon.setVisibility(View.GONE);
    }

    public void showHeader() {
    }

    public void hideHeader() {
    }

    /**
     * 当前Recyclerview滑动时调用该方法
     */
    public void onScrollChanged() {
    }

    public void onReachBottom() {
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    boolean handleKeyEvent(VerticalGridView recyclerView, KeyEvent event) {
        handleDownKey(recyclerView, event);
        // Always returns false, so the key stays unhandled even after handleDownKey has reacted to
        // it.
        return false;
    }

    /**
     * 结束加载
     */
    public void releaseLoading() {
        //结束网络请求
        OkHttpClientManager.cancelTag(this);
        // Resetting progress first removes the spinner and clears progressShowing, so a later
        // showProgress can work again.
        resetProgress();
        //设置本页为报错页面
        showLoading();
    }

    public void showLoading() {
        FragmentActivity activity = getActivity();
        // Skipped while the retry page is already flagged as up, or when there is no live activity
        // to show a dialog on.
        if (loading || activity == null || activity.isFinishing()) {
            return;
        }
        // A new layout is built whenever the dialog is missing or already showing, but it becomes
        // dialog content only when the dialog is first created. An existing hidden dialog takes
        // the else branch and is reshown with its original layout.
        if (loadingDialog == null || loadingDialog.isShowing()) {
            RelativeLayout retryLayout = new RelativeLayout(getContext());
            ImageView retryButton = new ImageView(getContext());
            retryLayout.addView(retryButton);
            retryButton.setFocusable(true);
            retryButton.setId(R.id.retry_view);
            retryButton.setOnClickListener(this);

            ImageLoader.load(getContext(), retryButton, R.mipmap.nerror, 0);
            RelativeLayoutHelper.setLayoutRules(retryButton,
                    0, 0, 0, 0,
                    783, 466,
                    new int[]{RelativeLayout.CENTER_IN_PARENT});


            if (loadingDialog == null) {
                loadingDialog = new Dialog(getContext(), R.style.Dialog_transparent);
                loadingDialog.setOnDismissListener(this);
                loadingDialog.setOnShowListener(this);
                loadingDialog.setContentView(retryLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            loadingDialog.show();

            if (messageIcon != null) {
                messageIcon.setVisibility(View.GONE);
                // In this branch, loading is set only when messageIcon exists; the else branch
                // sets it in every case.
                loading = true;
            }
        } else {
            loadingDialog.show();
            if (messageIcon != null) {
                messageIcon.setVisibility(View.GONE);
            }
            loading = true;
        }
    }

    public void dismissLoading() {
        // Clears loading itself too, although onDismiss also clears it when the retry page closes.
        if (loadingDialog != null) {
            loading = false;
            loadingDialog.dismiss();
        }
    }

    /**
     * 重置progress
     */
    public void resetProgress() {
        dismissProgress();
        progressShowing = false;
    }

    /**
     * 隐藏loading
     */
    public void dismissProgress() {
        FragmentActivity activity = getActivity();
        // Dismisses only while a live activity exists, and leaves progressShowing as it is, as
        // described for resetProgress.
        if (progressDialog != null && activity != null && !activity.isFinishing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 显示默认样式loading
     */
    public void showProgress() {
        // The first call that gets past the guards builds the spinner dialog; later calls reshow
        // that same dialog.
        if (progressShowing) {
            return;
        }
        if (getActivity().isFinishing()) {
            return;
        }
        if (progressDialog != null) {
            progressDialog.show();
            progressShowing = true;
        } else {
            if (progressDialog == null) {
                RelativeLayout progressLayout = new RelativeLayout(getContext());
                NProgressBar progressBar = new NProgressBar(getContext());
                progressLayout.addView(progressBar);
                // The 100 by 100 progress bar gets a left margin of 285 and is centred vertically
                // inside a full-screen transparent dialog.
                RelativeLayoutHelper.setLayoutRules(progressBar,
                        285, 0, 0, 0,
                        100, 100,
                        new int[]{RelativeLayout.CENTER_VERTICAL});

                progressDialog = new Dialog(getContext(), R.style.Dialog_transparent);
                progressDialog.setOnDismissListener(this);
                progressDialog.setContentView(progressLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                progressDialog.show();
            }
            progressShowing = true;
        }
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
        // Same rule as RetryDialogActivity: the excluded model gets no scaling and no onItemFocus.
        // Elsewhere, gaining focus scales the item from 1.0 to 1.1 and reports the position, and
        // losing focus scales it back.
        if (!"Letv New C1S".equals(deviceModel)) {
            if (hasAnimator) {
                AnimationUtils.scaleView(item, 1.0f, 1.1f, 100);
                onItemFocus(position);
            } else {
                AnimationUtils.scaleView(item, 1.1f, 1.0f, 100);
            }

        }
    }

    /**
     * item被选中事件
     */
    public void onItemFocus(int position) {
    }

    /**
     * 页面中播放器的暂停、恢复，由有播放器的页面实现
     */
    public void pauseVideo() {
    }

    public void resumeVideo() {
    }

    @Override
    public void onPositionChanged(int position, int duration) {

    }

    @Override
    public void onReset() {

    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only the retry page restores the message icon and clears loading; dismissing the
        // progress dialog changes neither.
        if (dialog == loadingDialog) {
            if (messageIcon != null) {
                messageIcon.setVisibility(View.VISIBLE);
            }
            loading = false;
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (dialog == loadingDialog || dialog == progressDialog) {
            if (messageIcon != null) {
                messageIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 选中下一行的第nextRowPosition个item
     */
    public void selectNextRow(VerticalGridView recyclerView, int position, int nextRowPosition) {
        // Rows not laid out give null and are skipped, and the target row's last child must be a
        // HorizontalGridView. Unlike RetryDialogActivity, selectPreviousRow here passes
        // nextRowPosition unchanged, even for row 0.
        View itemView = recyclerView.getLayoutManager().findViewByPosition(position + 1);
        if (itemView instanceof RelativeLayout) {
            int count = ((RelativeLayout) itemView).getChildCount();
            if (((RelativeLayout) itemView).getChildAt(count - 1) instanceof HorizontalGridView) {
                ((HorizontalGridView) ((RelativeLayout) itemView).getChildAt(count - 1)).setSelectedPosition(nextRowPosition);
            }
        }
    }

    public void selectPreviousRow(VerticalGridView recyclerView, int position, int nextRowPosition) {
        View itemView = recyclerView.getLayoutManager().findViewByPosition(position - 1);
        if (itemView instanceof RelativeLayout) {
            int count = ((RelativeLayout) itemView).getChildCount();
            if (((RelativeLayout) itemView).getChildAt(count - 1) instanceof HorizontalGridView) {
                ((HorizontalGridView) ((RelativeLayout) itemView).getChildAt(count - 1)).setSelectedPosition(nextRowPosition);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The retry image's click only clears the flag so showLoading can run again; this base
        // version does not dismiss the dialog.
        loading = false;
    }

    @Override
    public void onBackKey() {

    }

    @Override
    public void onDestroy() {
        // Frees Glide's in-memory cache before the fragment is destroyed.
        Glide.get(getContext()).clearMemory();
        super.onDestroy();
    }




}
