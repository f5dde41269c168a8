/*
 * Shows one channel's videos as rows in a vertical list and loads them page by page. onCreate
 * reads the channel id, builds the list, shows the overlay and asks the presenter for page 1. The
 * presenter answers through showData, showNoMore or showError. The page, loading and reachedEnd
 * fields gate paging: a request goes out only when none is in flight and the end has not been
 * reached. Choosing a video flattens all rows into one list and opens the small video player at
 * that index.
 */
package com.dalsaria.haqu.ui.hotchannel.detail;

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
import com.dalsaria.haqu.analyze.AnalyzeBean;
import com.dalsaria.haqu.provider.net.http.api.HaquApi;
import com.dalsaria.haqu.ui.activity.RetryDialogActivity;
import com.dalsaria.haqu.ui.hotchannel.detail.adapter.HotChannelAdapter;
import com.dalsaria.haqu.util.IntentLauncher;
import com.dalsaria.haqu.util.ResourceUtils;
import com.dalsaria.haqu.util.layout.RelativeLayoutHelper;
import com.dalsaria.haqu.util.layout.ScreenUtil;
import com.dalsaria.haqu.provider.net.http.model.HotChannelBean;
import com.dalsaria.haqu.provider.net.http.model.VideoItemBean;
import com.dalsaria.haqu.widget.HQVerticalRecyclerView;
import com.dalsaria.haqu.widget.LoadingOverlay;
import com.dalsaria.haqu.widget.NProgressBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HotChannelActivity extends RetryDialogActivity implements  ChannelContract.ChannelView {

    private static final String TAG = HotChannelActivity.class.getSimpleName();
    private RelativeLayout rootLayout;
    private HQVerticalRecyclerView recyclerView;
    private HotChannelAdapter adapter;
    private HotChannelPresenter presenter;
    private String channelId;
    private int page = 1;
    private boolean reachedEnd = false;
    private boolean loading = false;
    private Dialog loadingDialog;
    private LoadingOverlay loadingHelper;

    /**
     * Adds a 60-unit gap under the last item only. The check uses the adapter's current count, so
     * the gap moves down as pages arrive.
     */
    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int pos = parent.getChildAdapterPosition(view);
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter != null && pos == adapter.getItemCount() - 1) {
                outRect.bottom = ScreenUtil.scaleHeight(60);
            }
        }
    };

    /**
     * The extra key must match the one onCreate reads back.
     */
    public static void start(Context context, String channelId) {
        Intent intent = new Intent(context, HotChannelActivity.class);
        intent.putExtra("extra_hot_channel_id", channelId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_channel);
        channelId = getIntent().getStringExtra("extra_hot_channel_id");
        Log.d("cq", "cid:" + channelId);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        rootLayout.setClipChildren(false);
        rootLayout.setClipToPadding(false);
        rootLayout.setBackgroundColor(ResourceUtils.getColor2(R.color.theme_bg));
        // The presenter and rootLayout must exist before the list is added and page 1 is
        // requested.
        presenter = new HotChannelPresenter(this);

        initRecyclerView();
        showLoading();
        loadData();
    }

    private void initRecyclerView() {
        recyclerView = new HQVerticalRecyclerView(this);
        // Touch mode is sampled once here. Only if it was true does the list get a one-column grid
        // and does the scroll listener below load pages.
        final boolean isInTouchMode = getWindow().getDecorView().isInTouchMode();
        if (isInTouchMode) {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 1) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            });
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isInTouchMode) {
                    // Direction 1 checks downward scrolling, so this is false once the bottom is
                    // reached. loadNextPage then blocks duplicate requests.
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        if (recyclerView instanceof HQVerticalRecyclerView) {
                            loadNextPage();
                        }
                    }
                }
            }
        });
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new HotChannelAdapter(this, new ArrayList<HotChannelBean.ChannelBean>(), this);
        recyclerView.setAdapter(adapter);
        // Index 1 is the first grouped video row; on page 1 the presenter puts the channel bean
        // itself at index 0.
        recyclerView.setSelectedPosition(1);

        rootLayout.addView(recyclerView, RelativeLayoutHelper.createParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootLayout.setClipChildren(false);
    }

    public void showLoading() {
        if (loadingHelper == null) {
            loadingHelper = new LoadingOverlay(this);
        }
        loadingHelper.show(rootLayout);
    }

    public void hideLoading() {
        if (loadingHelper != null) {
            loadingHelper.hide(rootLayout);
        }
    }

    /**
     * page is not changed here, so a retry refetches the same page. loading stays true until
     * showData or showNoMore clears it.
     */
    private void loadData() {
        loading = true;
        presenter.loadChannels(channelId, page);
    }

    @Override
    public void onItemSelected(int videoListPosition) {
        Log.d("cq", "videoListPosition:" + videoListPosition);
        int total = adapter.getItemCount();
        if (!loading && videoListPosition >= total - 3 && !reachedEnd) {
            loading = true;
            page++;
            showProgressDialog();
            loadData();
        }
    }

    /**
     * Same guards as onItemSelected without the position check; the touch-mode scroll listener
     * calls it.
     */
    public void loadNextPage() {
        if (!loading && !reachedEnd) {
            page++;
            loading = true;
            showProgressDialog();
            loadData();
        }
    }


    @Override
    public void onItemFocused(int position, int childPosition, View view, View childItemView) {
        if (adapter != null) {
            List<HotChannelBean.ChannelBean> channels = adapter.getItems();
            List<VideoItemBean> videoItemBeans = new ArrayList<>();
            for (int i = 1; i < channels.size(); i++) {
                videoItemBeans.addAll(channels.get(i).getItems()) ;
            }
            Log.v("cq","videoListPositon:" + position);
            // Adds the sizes of the video rows above this row to the column, so rows with fewer
            // than four items are counted as they are.
            int videoPosition = childPosition;
            // Example: position 3 and childPosition 2, with rows 1 and 2 holding four videos each,
            // give 2 + 4 + 4 = 10, the eleventh flattened video.
            for (int i = 1; i < position && i < channels.size(); i++) {
                videoPosition += channels.get(i).getItems().size();
            }
            IntentLauncher.startSmallVideoActivity(this, videoItemBeans.get(videoPosition).id, videoItemBeans, videoPosition);
            MobclickAgent.onEvent(this, "shouye_remenpindao_bofang");

            //Analyze
            AnalyzeBean analyzeBean = new AnalyzeBean(HaquApi.TrackAction.click.name(), "hotChannel", "0", "0", channelId, videoItemBeans.get(videoPosition).id, "hotChannel");
            register(analyzeBean);
        }
    }

    @Override
    public void onPositionChanged(int row, int column) {
        super.selectPreviousRow(recyclerView, row, column);
    }

    @Override
    public void onItemClicked(int columnIndex, int rowIndex) {
        super.selectNextRow(recyclerView, columnIndex, rowIndex);
    }

    private void dismissProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing())
            loadingDialog.dismiss();
    }

    /**
     * The dialog is built once, as a centred progress bar in a transparent full-screen layout, and
     * shown at once. Later calls re-show it unless it is already visible. If the activity is
     * finishing before the first build, nothing is shown.
     */
    private void showProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        } else if (loadingDialog == null && !isFinishing()) {

            if (loadingDialog == null) {
                RelativeLayout rl = new RelativeLayout(this);
                NProgressBar progressBar = new NProgressBar(this);
                rl.addView(progressBar);
                RelativeLayoutHelper.setLayoutRules(progressBar, 0, 0, 0, 0, 100, 100, new int[]{RelativeLayout.CENTER_IN_PARENT});
                loadingDialog = new Dialog(this, R.style.Dialog_transparent);
                loadingDialog.setOnDismissListener(this);
                loadingDialog.setContentView(rl, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                loadingDialog.show();
            }
        } else if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void onRetryClicked() {
        loadData();
    }

    @Override
    public void showData(@NonNull List<HotChannelBean.ChannelBean> rows) {
        adapter.addItems(rows);
        adapter.notifyDataSetChanged();

        dismissProgressDialog();
        hideLoading();
        loading = false;
    }

    @Override
    public void showError(String msg) {
        dismissProgressDialog();
        hideLoading();
        showRetryView();
        Log.e(TAG, msg);
    }

    @Override
    public void showNoMore() {
        loading = false;
        reachedEnd = true;
        dismissProgressDialog();
    }
}
