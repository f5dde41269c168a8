/*
 * Shows one hot channel as a vertical list of video rows and pages through it via
 * HotChannelPresenter. onCreate reads the channel id, builds the list, covers the screen with a
 * loading view and asks for page 1; the presenter answers through onChannelsLoaded, onLoadFailed
 * or onNoMoreData. More pages are requested when the selected row nears the end (onRowSelected) or
 * when touch scrolling hits the bottom (loadNextPage), and both paths share page, loadingMore and
 * reachedEnd so paging requests never overlap. Clicking a video plays it with all loaded videos as
 * the playlist.
 */
package com.dalsaria.haqu.ui.hotchannel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.constant.StatConstants;
import com.dalsaria.haqu.model.HotChannelBean;
import com.dalsaria.haqu.model.VideoItemBean;
import com.dalsaria.haqu.stat.StatLogBean;
import com.dalsaria.haqu.ui.base.activity.BaseActivity;
import com.dalsaria.haqu.ui.hotchannel.adapter.HotChannelAdapter;
import com.dalsaria.haqu.util.PlayUtil;
import com.dalsaria.haqu.util.ResUtil;
import com.dalsaria.haqu.util.scale.LayoutUtil;
import com.dalsaria.haqu.util.scale.ScaleUtil;
import com.dalsaria.haqu.widget.HQVerticalRecyclerView;
import com.dalsaria.haqu.widget.LoadingViewHelper;
import com.dalsaria.haqu.widget.NProgressBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HotChannelActivity extends BaseActivity implements HotChannelContract.IView {

    private static final String TAG = HotChannelActivity.class.getSimpleName();

    private HotChannelPresenter presenter;
    private RelativeLayout rootLayout;
    private LoadingViewHelper loadingHelper;
    private Dialog loadingDialog;

    private HQVerticalRecyclerView recyclerView;
    private HotChannelAdapter adapter;
    private String channelId;

    /**
     * page is the last page requested, starting at 1; loadingMore is set while a page request is
     * pending and reachedEnd once the presenter reports no more data, and either one blocks
     * further paging.
     */
    private int page = 1;
    private boolean reachedEnd = false;
    private boolean loadingMore = false;

    /**
     * The extra key must match the one onCreate reads, or channelId arrives as null.
     */
    public static void start(Context context, String cid) {
        Intent intent = new Intent(context, HotChannelActivity.class);
        intent.putExtra("extra_hot_channel_id", cid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_channel);
        channelId = getIntent().getStringExtra("extra_hot_channel_id");
        Log.d("cq", "cid:" + channelId);
        rootLayout = (RelativeLayout) this.findViewById(R.id.rl_root);
        rootLayout.setClipChildren(false);
        rootLayout.setClipToPadding(false);
        rootLayout.setBackgroundColor(ResUtil.getColor(R.color.theme_bg));

        presenter = new HotChannelPresenter(this);
        initRecyclerView();
        // rootLayout must already be set because initRecyclerView and showLoading attach to it;
        // the loading view is hidden only by onChannelsLoaded or onLoadFailed.
        showLoading();
        loadData();
    }


    private void initRecyclerView() {
        recyclerView = new HQVerticalRecyclerView(this);

        // Touch mode is checked once at setup: only then is a one-column GridLayoutManager
        // installed and scroll-to-bottom paging enabled; otherwise paging relies on onRowSelected.
        final boolean inTouchMode = getWindow().getDecorView().isInTouchMode();
        if (inTouchMode) {
            GridLayoutManager layoutManager = new GridLayoutManager(this, 1) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            };

            recyclerView.setLayoutManager(layoutManager);
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically with direction 1 turns false once the list cannot move
                // further down; loadNextPage's guards stop repeated scroll events from sending
                // more requests.
                if (inTouchMode && !ViewCompat.canScrollVertically(recyclerView, 1) && recyclerView instanceof HQVerticalRecyclerView) {
                    HotChannelActivity.this.loadNextPage();
                }
            }
        });
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);

        // itemDecoration is a field initializer, so it already exists here although it is declared
        // further down.
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new HotChannelAdapter(this, new ArrayList<HotChannelBean.ChannelBean>(), this);
        recyclerView.setAdapter(adapter);
        recyclerView.setSelectedPosition(1);
        RelativeLayout.LayoutParams layoutParam = LayoutUtil.createRelativeParams(0, 0, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rootLayout.addView(recyclerView, layoutParam);
        rootLayout.setClipChildren(false);
    }


    public void showLoading() {
        if (loadingHelper == null)
            loadingHelper = new LoadingViewHelper(this);
        loadingHelper.show(rootLayout);
    }

    public void hideLoading() {
        if (loadingHelper != null)
            loadingHelper.hide(rootLayout);
    }

    private void loadData() {
        presenter.loadChannel(channelId, page);
    }

    @Override
    public void onRowSelected(int videoListPosition) {
        Log.d("cq", "videoListPosition:" + videoListPosition);
        // Fires when the selected position is within the last three items; e.g. with 12 items,
        // positions 9, 10 and 11 qualify. loadingMore is set before loading so further selections
        // wait for the reply.
        if (!loadingMore && videoListPosition >= adapter.getItemCount() - 3 && !this.reachedEnd) {
            loadingMore = true;
            page++;
            showLoadingDialog();
            loadData();
        }
    }

    public void loadNextPage() {
        // Same paging step as onRowSelected without the position test, used by the touch path.
        if (loadingMore || reachedEnd) {
            return;
        }
        page++;
        loadingMore = true;
        showLoadingDialog();
        loadData();
    }


    @Override
    public void onItemClick(int rowNum, int column, View view, final View mCurrentFocus) {
        if (adapter != null) {
            List<HotChannelBean.ChannelBean> channelBeens = adapter.getList();
            List<VideoItemBean> videos = new ArrayList<>();
            // Starts at 1, so the first adapter entry adds no videos; the others are flattened in
            // order into one playlist.
            for (int i = 1; i < channelBeens.size(); i++) {
                videos.addAll(channelBeens.get(i).getItems());
            }
            Log.v("cq", "videoListPositon:" + rowNum);
            // Equals (rowNum - 1) * 4 + column, so rowNum counts from 1 and each row holds four
            // videos; e.g. rowNum 2, column 1 gives index 5, the sixth video of the flattened
            // list.
            int index = rowNum * 4 - (4 - column);
            PlayUtil.startPlay(this, videos.get(index).id, videos, index);
            MobclickAgent.onEvent(this, "shouye_remenpindao_bofang");
            //统计页面点击log需要
            addStatLog(new StatLogBean(
                    StatConstants.Action.click.name(),
                    "hotChannel", "0", "0",
                    channelId,
                    videos.get(index).id,
                    "hotChannel"));
        }
    }

    @Override
    public void onNextRow(int videoListPosition, int videoListSize) {
        super.handleNextRow(recyclerView, videoListPosition, videoListSize);
    }

    @Override
    public void onPreviousRow(int videoListPosition, int videoListSize) {
        super.handlePreviousRow(recyclerView, videoListPosition, videoListSize);
    }

    //加载对话框的方法
    private void dismissLoadingDialog() {
        // Skipped while the activity is finishing, so no dismiss runs against a closing window.
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    private void showLoadingDialog() {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            // The dialog is built and shown once, the first time it is needed and only while the
            // activity is not finishing; later calls just reshow it when hidden.
            if (loadingDialog == null && !isFinishing()) {

                if (loadingDialog == null) {
                    RelativeLayout relativeLayout = new RelativeLayout(this);
                    NProgressBar progressBar = new NProgressBar(this);
                    relativeLayout.addView(progressBar);
                    LayoutUtil.setRelativeParams(progressBar, 0, 0, 0, 0, 100, 100,
                            new int[]{RelativeLayout.CENTER_IN_PARENT});
                    loadingDialog = new Dialog(this, R.style.Dialog_transparent);
                    loadingDialog.setOnDismissListener(this);
                    loadingDialog.setContentView(relativeLayout, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    loadingDialog.show();
                }
            } else if (loadingDialog != null) {
                loadingDialog.show();
            }
        }
    }

    @Override
    public void onRetry() {
        // Requests the current page again; page is not reset, so a failed later page is retried
        // rather than page 1.
        loadData();
    }

    @Override
    public void onChannelsLoaded(@NonNull List<HotChannelBean.ChannelBean> beanList) {
        adapter.addList(beanList);
        adapter.notifyDataSetChanged();
        dismissLoadingDialog();
        hideLoading();
        // Cleared only after the new rows are in the adapter, so the next position test in
        // onRowSelected sees the grown item count.
        loadingMore = false;
    }

    @Override
    public void onLoadFailed(String errorMsg) {
        // loadingMore is not cleared here, so after a failed later page, paging stays blocked
        // until a retry succeeds.
        dismissLoadingDialog();
        hideLoading();
        showErrorView();
        Log.e(TAG, errorMsg);
    }

    @Override
    public void onNoMoreData() {
        loadingMore = false;
        // Once set, reachedEnd stops both paging paths for the rest of this activity's life.
        reachedEnd = true;
        dismissLoadingDialog();
    }


    //最后一个条目底部留出间距
    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            RecyclerView.Adapter adapter = parent.getAdapter();
            // Only the adapter's last item gets a bottom gap, 60 scaled by ScaleUtil.scaleHeight;
            // a view without an adapter position gives -1 and gets none.
            if (adapter != null && position == adapter.getItemCount() - 1) {
                outRect.bottom = ScaleUtil.scaleHeight(60);
            }
        }
    };
}
