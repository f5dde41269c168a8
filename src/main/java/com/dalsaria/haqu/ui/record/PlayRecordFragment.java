/*
 * Shows the play history as a four-column grid with an empty-state panel and a loading spinner,
 * acting as the View2 for PlayRecordPresenter. onCreateView builds the views once and starts a
 * load. The presenter answers through showRecords or showError. Loads are repeated on each
 * onResume and whenever the event bus delivers a true refresh flag. Listener callbacks from
 * HistoryAdapter either show a toast or open a video, and scale focused items. Unhandled D-pad
 * keys go through handleDownKey, so Down from a column with nothing beneath jumps to the last
 * item.
 */
package com.dalsaria.haqu.ui.record;

import io.reactivex.Flowable;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.haqu.R;
import com.dalsaria.haqu.model.FlagHolder;
import com.dalsaria.haqu.provider.db.model.PlayRecordBean;
import com.dalsaria.haqu.rx.observer.ApiTransformers;
import com.dalsaria.haqu.rx.bus.EventBus;
import com.dalsaria.haqu.ui.fragment.HomeFragment;
import com.dalsaria.haqu.ui.main.NewMainActivity;
import com.dalsaria.haqu.ui.history.HistoryAdapter;
import com.dalsaria.haqu.util.AnimationUtils;
import com.dalsaria.haqu.util.IntentLauncher;
import com.dalsaria.haqu.util.ToastUtils;
import com.dalsaria.haqu.data.apps.DeviceInfo;
import com.dalsaria.haqu.util.layout.RelativeLayoutHelper;
import com.dalsaria.haqu.util.layout.ScreenUtil;
import com.dalsaria.haqu.widget.HQVerticalRecyclerView;
import com.dalsaria.haqu.widget.NProgressBar;
import com.dalsaria.palaemon.leanback.VerticalGridView;
import com.dalsaria.xfunc.utils.XFuncUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 播放历史
 */
public class PlayRecordFragment extends HomeFragment implements NewMainActivity.BackKeyListener, PlayRecordContract.View2 {
    private RelativeLayout rootLayout;
    private HQVerticalRecyclerView recyclerView;
    /**
     * Set by showRecords and read by onItemFocused to find which video to open.
     */
    private List<PlayRecordBean> records;
    private HistoryAdapter adapter;
    private RelativeLayout emptyView;
    private NProgressBar progressBar;
    /**
     * Bus stream of FlagHolder events, kept so onDestroy can pass it on.
     */
    private Flowable<FlagHolder> subscription;
    private PlayRecordPresenter presenter;
    private String deviceType;
    /**
     * Set in setUserVisibleHint. The spinner is only shown by reloadData while this is true.
     */
    private boolean visibleToUser;

    public PlayRecordFragment() {
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is built only on the first call, and later calls return the same root. Thus
        // loading and the bus subscription also happen once per fragment instance.
        if(rootLayout == null) {
            rootLayout = new RelativeLayout(this.getContext());
            rootLayout.setLayoutParams(RelativeLayoutHelper.createParams(0, 0, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            recyclerView = new HQVerticalRecyclerView(getContext());
            // The presenter and initViews must come before reloadData, which uses both the
            // presenter and the progress bar created in initViews.
            presenter = new PlayRecordPresenter(this);
            initViews(rootLayout, recyclerView);
            reloadData();
            subscribeRefreshEvent();// 订阅刷新事件
        }
        return rootLayout;
    }

    private void subscribeRefreshEvent() {
        subscription = EventBus.getInstance().observe(FlagHolder.class);
        // Each bus FlagHolder is unwrapped to its value and cast to Boolean in refreshOnSignal, so
        // posted holders must carry a Boolean.
        subscription.map(RecordEventUnwrapper.getInstance())
                .compose(ApiTransformers.flowableSecondTransformer())
                .subscribe((io.reactivex.functions.Consumer) refresh -> refreshOnSignal((Boolean) refresh));
    }

    void refreshOnSignal(Boolean refresh) {
        if (refresh) {
            reloadData();
        }
    }

    public void initViews(RelativeLayout root, final HQVerticalRecyclerView recyclerView) {
        recyclerView.setNumColumns(4);
        // Splits a scaled 1544-unit width into four equal columns, matching setNumColumns(4).
        recyclerView.setColumnWidth(ScreenUtil.scaleWidth(1544) / 4);
        recyclerView.setClipChildren(false);
        recyclerView.addItemDecoration(itemDecoration);
        // Only in touch mode, a four-column GridLayoutManager replaces the layout manager, with
        // vertical scrolling always enabled.
        if (getActivity().getWindow().getDecorView().isInTouchMode()) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            });
        }
        root.addView(recyclerView, RelativeLayoutHelper.createParams(55, 40, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        root.setClipChildren(false);

        // records is still null here on first creation. showRecords supplies the list to the
        // adapter later.
        adapter = new HistoryAdapter(getContext(), records, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnUnhandledKeyListener((event) -> handleUnhandledKey(recyclerView, event));

        // 无记录布局
        emptyView = new RelativeLayout(getContext());
        // The empty-state panel is a full-width 1920x600 scaled block aligned to the bottom. Its
        // visibility is toggled by showRecords and showError.
        RelativeLayout.LayoutParams emptyLp = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(1920), ScreenUtil.scaleHeight(600));
        emptyLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        emptyView.setLayoutParams(emptyLp);
        emptyView.setBackgroundColor(Color.parseColor("#222222"));
        root.addView(emptyView);

        TextView tv = new TextView(getContext());
        // The id lets the second line of text be placed BELOW this one.
        tv.setId(R.id.my_no_record_view_tv);
        tv.setText("无记录");
        tv.setTextSize(ScreenUtil.scaleFont(36));
        tv.setTextColor(Color.parseColor("#999999"));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.setMargins(0, ScreenUtil.scaleHeight(130), 0, 0);
        tv.setLayoutParams(lp);
        emptyView.addView(tv);

        tv = new TextView(getContext());
        tv.setText("快去浏览更多精彩短视频吧...");
        tv.setTextSize(ScreenUtil.scaleFont(30));
        tv.setTextColor(Color.parseColor("#999999"));
        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.BELOW, R.id.my_no_record_view_tv);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.setMargins(0, ScreenUtil.scaleHeight(24), 0, 0);
        tv.setLayoutParams(lp);
        emptyView.addView(tv);

        // progress bar
        progressBar = new NProgressBar(getContext());
        RelativeLayout.LayoutParams progressBarLp = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(100), ScreenUtil.scaleHeight(100));
        progressBarLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The progress bar is centred and then pushed right by a 690 scaled left margin. It starts
        // hidden until reloadData shows it.
        progressBarLp.setMargins(ScreenUtil.scaleWidth(690), 0, 0, 0);
        progressBar.setLayoutParams(progressBarLp);
        progressBar.setVisibility(View.GONE);
        root.addView(progressBar);

        // device type
        deviceType = DeviceInfo.getInstance().getDeviceType();
    }
    
    /**
     * Gives only the last adapter position a 60 scaled bottom offset, leaving space below the
     * final row. For example, with 10 items only position 9 gets it.
     */
    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int index = parent.getChildAdapterPosition(view);
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter != null) {
                int count = adapter.getItemCount();
                if (index == count - 1) {
                    // 最后一项
                    outRect.bottom = ScreenUtil.scaleHeight(60);
                }
            }
        }
    };

    /**
     * Always returns false, after handleDownKey has acted on the event.
     */
    boolean handleUnhandledKey(HQVerticalRecyclerView rootLayout, KeyEvent event) {
        handleDownKey(rootLayout, event);
        return false;
    }

    /**
     * Results arrive asynchronously through showRecords or showError. Only showRecords hides the
     * spinner again.
     */
    public void reloadData() {
        if (visibleToUser) {
            progressBar.setVisibility(View.VISIBLE);
        }
        presenter.loadRecords();
    }

    @Override
    public void onResume() {
        // Reloads on every resume, in addition to the load started in onCreateView.
        reloadData();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackKey() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.visibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible inside NewMainActivity, it registers itself there
        // as the back-key listener.
        if (isVisibleToUser) {
            FragmentActivity activity = getActivity();
            if (activity instanceof NewMainActivity) {
                ((NewMainActivity)activity).register(this);
            }
        }
        // recyclerView may still be null if this is called before onCreateView, and visibility
        // resets the selection to the first item.
        if(isVisibleToUser && recyclerView != null) {
            recyclerView.setSelectedPosition(0);
        }
    }

    @Override
    public void onItemFocused(int lastSelectedIndex, int selectedIndex, View itemView, View v) {
        // Positions 0 to 3 each show the same toast and log a different analytics event. Other
        // positions open a video whose record index is the position minus 8; for example position
        // 10 opens records.get(2).
        if (selectedIndex < 4) {
            switch (selectedIndex) {
                case 0:
                    ToastUtils.showToast(getContext(), "敬请期待");
                    MobclickAgent.onEvent(getContext(), "wode_zhanghaodenglu");
                    break;
                case 1:
                    ToastUtils.showToast(getContext(), "敬请期待");
                    MobclickAgent.onEvent(getContext(), "wode_xiaoxi");
                    break;
                case 2:
                    ToastUtils.showToast(getContext(), "敬请期待");
                    MobclickAgent.onEvent(getContext(), "wode_shoucang");
                    break;
                case 3:
                    ToastUtils.showToast(getContext(), "敬请期待");
                    MobclickAgent.onEvent(getContext(), "wode_gengduo");
                    break;
            }
        } else {
            IntentLauncher.startSmallVideoActivity(getContext(), records.get(selectedIndex - 8).videoItem.id, null, 0);
        }
    }

    @Override
    public void onItemFocusedWithAnimation(int lastSelectedIndex, int selectedIndex, View itemView, View holderView, boolean focus) {
        // Items scale from 1.0 to 1.1 on focus and back on blur, with 100 as the duration
        // argument. The scaling is skipped when the device type read in initViews equals one
        // specific string.
        if (!"Letv New C1S".equals(deviceType)){
            if (focus) {
                com.dalsaria.haqu.util.AnimationUtils.scaleView(itemView, 1.0f, 1.1f, 100);
            } else {
                com.dalsaria.haqu.util.AnimationUtils.scaleView(itemView, 1.1f, 1.0f, 100);
            }
        }
    }

    /**
     * Only first presses count (repeat count 0). The first block slides the last item's view when
     * Down is pressed while it is selected. The second block handles Down from positions that have
     * no item directly beneath.
     */
    private void handleDownKey(final VerticalGridView gridView, final KeyEvent event) {
        if (event.getRepeatCount() == 0) {
            if (gridView.getAdapter() != null) {
                int itemCount = gridView.getAdapter().getItemCount();
                int lastIndex = itemCount - 1;
                if (gridView.getSelectedPosition() == lastIndex) {
                    // 最末项
                    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        View view = gridView.getLayoutManager().findViewByPosition(lastIndex);
                        AnimationUtils.slideView(view, false, true);
                    }
                }
            }
        }
        if (event.getRepeatCount() != 0) {
            return;
        }
        if (gridView.getAdapter() == null) {
            return;
        }
        int selectedIndex = gridView.getSelectedPosition();
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            int itemCount = gridView.getAdapter().getItemCount();
            // 上一行中下方没有条目的位置，按下键时跳到最后一项
            int row = itemCount % 4;
            // Lists the previous-row positions in the columns past the last row's end. For
            // example, 10 items fill 4+4+2, so row is 2 and positions 7 and 6 jump to 9. Negative
            // entries from very short lists never match a selection.
            int[] verticalFirstRow;
            switch (row) {
                case 1:
                    verticalFirstRow = new int[3];
                    verticalFirstRow[0] = itemCount - 2;
                    verticalFirstRow[1] = itemCount - 3;
                    verticalFirstRow[2] = itemCount - 4;
                    break;
                case 2:
                    verticalFirstRow = new int[2];
                    verticalFirstRow[0] = itemCount - 3;
                    verticalFirstRow[1] = itemCount - 4;
                    break;
                case 3:
                    verticalFirstRow = new int[1];
                    verticalFirstRow[0] = itemCount - 4;
                    break;
                default:
                    return;
            }
            for (int index : verticalFirstRow) {
                if (index == selectedIndex) {
                    gridView.setSelectedPositionSmooth(itemCount - 1);
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The saved bus stream and RegisterConsumer are handed to XFuncUtils.apply.
        // RegisterConsumer's call posts a stream to the bus under the FlagHolder key.
        XFuncUtils.apply(subscription, RegisterConsumer.getInstance());
        super.onDestroy();
    }

    @Override
    public void showRecords(List<PlayRecordBean> records) {
        this.records = records;
        adapter.setRecords(records);
        adapter.notifyDataSetChanged();
        // A null or empty list shows the empty panel. Either way the spinner is hidden.
        if(this.records != null && this.records.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        // The empty panel is shown only if the adapter holds no items, so a list already displayed
        // stays visible after a failed load.
        if (adapter != null && (adapter.getItems() == null || adapter.getItems().size() <= 0)) {
            emptyView.setVisibility(View.VISIBLE);
        }
        Log.e("MyFragment", message);
    }
}
