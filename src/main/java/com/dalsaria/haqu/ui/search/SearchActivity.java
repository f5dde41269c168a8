/*
 * Search screen: at creation it lays out the keyboard area and requests hot search terms, shown as
 * up to six focusable buttons whose click puts the term into the keyboard. search(keyword)
 * switches between the default panel and the result stub and posts a debounced EVENT_SEARCH to
 * SearchHandler, which calls loadResults. loadResults fetches one page for the stored keyword;
 * page 1 replaces the grid and later pages append. Further pages are requested when focus nears
 * the end of the grid or, in touch mode, when the list is scrolled to its bottom, with page and
 * loadingMore shared by both paths and the network callbacks.
 */
package com.dalsaria.haqu.ui.search;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalsaria.haqu.R;
import com.dalsaria.haqu.provider.net.http.api.HaquApi;
import com.dalsaria.haqu.provider.net.http.model.SearchHotBean;
import com.dalsaria.haqu.provider.net.http.model.SearchResultBean;
import com.dalsaria.haqu.provider.net.http.model.VideoItemBean;
import com.dalsaria.haqu.ui.activity.RetryDialogActivity;
import com.dalsaria.haqu.ui.search.adapter.SearchAdapter;
import com.dalsaria.haqu.util.AnimationUtils;
import com.dalsaria.haqu.util.CharSequenceUtils;
import com.dalsaria.haqu.util.IntentLauncher;
import com.dalsaria.haqu.util.NetworkStatus;
import com.dalsaria.haqu.util.config.AppConfig;
import com.dalsaria.haqu.data.apps.DeviceInfo;
import com.dalsaria.haqu.util.layout.RelativeLayoutHelper;
import com.dalsaria.haqu.util.layout.ScreenUtil;
import com.dalsaria.haqu.util.layout.ViewScaler;
import com.dalsaria.haqu.util.view.BackgroundUtil;
import com.dalsaria.haqu.widget.HQVerticalRecyclerView;
import com.dalsaria.haqu.widget.KeyboardLayout;
import com.dalsaria.haqu.widget.NProgressBar;
import com.dalsaria.www.okhttp.callback.ResultCallback;
import com.dalsaria.www.okhttp.manager.OkHttpClientManager;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchActivity extends RetryDialogActivity implements
        View.OnKeyListener {

    /**
     * Carries EVENT_SEARCH back to this activity; created in onCreate before any search() call can
     * use it.
     */
    private SearchHandler handler;
    private ViewStub resultStub;
    private RelativeLayout defaultLayout;
    private LinearLayout popularLayout;
    /**
     * Keyword of the latest search() call; every page request in loadResults sends it.
     */
    private String keyword = "";
    private KeyboardLayout keyboardLayout;
    private HQVerticalRecyclerView resultList;
    private Dialog loadingDialog;
    private ImageView failImage;
    private TextView failText;
    /**
     * Number of the page most recently requested, starting at 1; raised before a paging request
     * and lowered again if that request fails, so a retry asks for the same page.
     */
    private int page = 1;
    /**
     * True while a later page is being requested; both paging triggers check it so only one such
     * request runs at a time.
     */
    private boolean loadingMore = false;
    private SearchAdapter resultAdapter;
    /**
     * Device model read once in initViews and checked in onItemFocusedWithAnimation.
     */
    private String deviceModel2;
    private RelativeLayout noNetLayout;
    /**
     * Set by initResultViews so the result views are built only once, on the first non-empty
     * search.
     */
    private boolean viewsInitialized;
    /**
     * Reset to 0 by search(); onKey consumes the right key on the result list while it is not -1.
     */
    public int focusIndex;


    public static void launch(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views, and initViews must run
        // before loadHotSearch, whose buttons are added to popularLayout.
        setContentView(R.layout.activity_search);

        handler = new SearchHandler(this);

        initViews();
        loadHotSearch();
    }

    private void loadHotSearch() {
        // Errors are only logged, so a failed request leaves the hot-term area empty; onResponse
        // ignores the raw body.
        HaquApi.searchHot(this, new ResultCallback<SearchHotBean>() {
            @Override
            public void onSuccess(SearchHotBean response) {
                handleHotSearch(response);
            }

            @Override
            public void onError(Call call, Exception e) {
                Log.e("SearchActivity", "getHotSearch方法请求出错" + e.getMessage());
            }

            @Override
            public void onResponse(String body) {
            }

            public void handleHotSearch(SearchHotBean body) {
                // A null body, missing data or an empty list adds no buttons.
                if (body == null || body.getData() == null || body.getData().size() <= 0) {
                    return;
                }
                showHotItems(SearchActivity.this, body.getData());
            }
        });
    }

    private void showHotItems(Context context, List<SearchHotBean.SearchHotItemBean> hots) {
        // Two rows of three: row 1 takes items 0..2 and row 2 takes items 3..5. Cells past the end
        // of the list are left out.
        for (int row = 1; row < 3; row++) {
            LinearLayout rowLayout = new LinearLayout(context);
            for (int column = 0; column < 3; column++) {
                // For row 1 the index row * column is just column, matching the second-row index
                // column + 3. Example: with 4 items row 1 gets indices 0 to 2, and row 2 gets
                // index 3 and stops at column 1 because 4 >= 4.
                if ((row == 1 ? row * column : column + 3) >= hots.size()) {
                    break;
                }
                TextView hot = new TextView(context);
                hot.setFocusable(true);
                hot.setSingleLine(true);
                hot.setHorizontallyScrolling(true);
                hot.setMarqueeRepeatLimit(-1);
                hot.setTextColor(Color.parseColor("#cccccc"));
                BackgroundUtil.setBackground(hot, R.drawable.focus_keyho_all_search);
                ViewScaler.scaleTextSize(hot, 30f);
                // The same TextView is both the focused view and the text target of the listener.
                hot.setOnFocusChangeListener(FocusHighlightListener.create(column, row, hot));
                hot.setEllipsize(TextUtils.TruncateAt.END);
                // This colour replaces the one set above: column is always below 3 here, so
                // first-row cells start grey, as FocusHighlightListener sets them on blur, and
                // second-row cells start white.
                hot.setTextColor(Color.parseColor(column < 3 && row == 1 ? "#cccccc" : "#ffffff"));
                hot.setPadding(ViewScaler.scaleWidth(20), 0, ViewScaler.scaleWidth(20), 0);
                hot.setGravity(Gravity.CENTER);

                if (row == 1) {
                    hot.setText(hots.get(row * column).getName("热门电影"));
                } else if (row == 2) {
                    hot.setText(hots.get(column + 3).getName("热门视频"));
                }

                // row and column are captured so onHotItemClick can rebuild the list index from
                // them.
                hot.setOnClickListener(HotItemClickListener.create(this, row, column, hots));

                rowLayout.addView(hot);
                ViewScaler.applyLayout(hot, 300, 72, 24, 12, 0, 12);
            }
            popularLayout.addView(rowLayout);
        }
    }

    /**
     * Uses the same index formula as showHotItems to fetch the clicked cell's item; its name goes
     * into the keyboard input and a hot-search analytics event is sent.
     */
    void onHotItemClick(int row, int column, List hots, View v) {
        SearchHotBean.SearchHotItemBean item = (SearchHotBean.SearchHotItemBean) hots.get(row == 1 ? row * column : column + 3);
        keyboardLayout.input(item.getName("a"));
        MobclickAgent.onEvent(this, "sousuo_remen");
    }

    /**
     * Runs only after search() has made resultStub visible, which inflates the stub, so the
     * lookups below find the result layout's views; it builds the loading dialog, failure views,
     * result grid and no-network panel.
     */
    private void initResultViews() {
        viewsInitialized = true;

        TextView searchTitle = (TextView) findViewById(R.id.txt_search_title);
        ViewScaler.applyLayout(searchTitle, WRAP_CONTENT, WRAP_CONTENT, 60, 120, 0, 46);
        ViewScaler.scaleTextSize(searchTitle, 36f);

        RelativeLayout loadingLayout = new RelativeLayout(this);

        NProgressBar loading = new NProgressBar(this);
        loadingLayout.addView(loading);

        RelativeLayoutHelper.setLayoutRules(loading,
                0, 160,
                50, 0,
                100, 100,
                new int[]{11}
        );

        // The dialog holds only the progress view inside a full-screen transparent layout;
        // loadResults shows it and each callback dismisses it.
        loadingDialog = new Dialog(this, R.style.Dialog_transparent);
        loadingDialog.setContentView(loadingLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        ));

        failImage = (ImageView) findViewById(R.id.search_fail);
        ViewScaler.applyMargins(failImage, 322, 230, 470, 80);
        BackgroundUtil.setBackground((View) failImage, R.mipmap.icon_search_error_default);

        failText = (TextView) findViewById(R.id.search_fail_tv);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(
                ScreenUtil.scaleWidth(366),
                ScreenUtil.scaleHeight(400),
                0, 0
        );
        failText.setLayoutParams(params);
        failText.setText("我已经尽力了...真的没有找到...");
        failText.setTextColor(0x4ccccccc);
        failText.setTextSize(ScreenUtil.scaleFont(40));

        ViewScaler.applySize((RelativeLayout) findViewById(R.id.rl_content_list), MATCH_PARENT, MATCH_PARENT);

        resultList = (HQVerticalRecyclerView) findViewById(R.id.lv_search_result);
        //计算
        resultList.setColumnWidth(ScreenUtil.scaleWidth(1164) / 3);
        resultList.setNumColumns(3);
        resultList.setClipChildren(false);
        resultList.setClipToPadding(false);

        // Touch mode is read once here; it installs a three-column GridLayoutManager and enables
        // the scroll-to-bottom paging below, while key navigation pages through focus instead.
        final boolean isTouchMode = AppConfig.getBoolean(AppConfig.SettingKey.ISIN_TOUCH_MODE, false);
        if (isTouchMode) {
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            };
            resultList.setLayoutManager(layoutManager);
        }
        resultList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically with direction 1 is false once the list can move no further
                // down.
                boolean isSlidingToLast = !ViewCompat.canScrollVertically(recyclerView, 1);
                if (isTouchMode && isSlidingToLast && !loadingMore) {
                    if (recyclerView instanceof HQVerticalRecyclerView) {
                        // This fires on every scroll event once the end is reached; loadingMore
                        // keeps it to one page request at a time.
                        loadNextPage();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Image loads pause while the list settles after a fling and resume when it goes
                // idle; the dragging state changes nothing.
                if (newState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        Log.e("hll", "SCROLL_STATE_SETTLING");
                        Glide.with(SearchActivity.this).pauseRequests();
                    } else {
                        Glide.with(SearchActivity.this).resumeRequests();
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // Keys the list does not handle go to a SearchKeyListener built on this activity.
        resultList.setOnUnhandledKeyListener(SearchKeyListener.create(this));
        resultList.addItemDecoration(itemDecoration);

        // The adapter starts empty; loadResults fills it through setData and appendItems.
        resultAdapter = new SearchAdapter(this, new ArrayList(), this);
        resultAdapter.setHasStableIds(true);
        resultList.setAdapter(resultAdapter);

        resultList.setOnKeyListener(this);

        ViewScaler.applyMargins(resultList, MATCH_PARENT, MATCH_PARENT, 60, 0);

        TextView noNetTv = (TextView) findViewById(R.id.search_no_net_retry_title_tv);
        ViewScaler.scaleTextSize(noNetTv, 38f);
        ViewScaler.applyMargins(noNetTv, MATCH_PARENT, WRAP_CONTENT, 0, 300);

        Button noNetRetry = (Button) findViewById(R.id.search_net_retry_btn);
        noNetRetry.setOnClickListener(SearchClickListener.create(this));
        ViewScaler.scaleTextSize(noNetRetry, 38f);
        ViewScaler.applyMargins(noNetRetry, 242, 90, 0, 390);

        noNetLayout = (RelativeLayout) findViewById(R.id.search_layout_no_net);
        ViewScaler.applySize(noNetLayout, MATCH_PARENT, 920);
    }

    /**
     * Runs the down-key handling on the result list and returns false, leaving the event
     * unconsumed.
     */
    boolean handleKey(KeyEvent event) {
        handleListKey(resultList, event);
        return false;
    }

    /**
     * Adds a scaled 60 px bottom offset to the last item only, so the final row does not sit flush
     * with the list's bottom edge.
     */
    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            RecyclerView.Adapter adapter = parent.getAdapter();
            if(adapter != null){
                if(position == adapter.getItemCount() - 1){
                    outRect.bottom = ScreenUtil.scaleMin(60);
                }
            }
        }
    };


    /**
     * Clears the keyboard input.
     */
    void onRetryClick(View v) {
        keyboardLayout.clear();
    }

    private void initViews() {
        deviceModel2 = DeviceInfo.getInstance().getModel();

        keyboardLayout = (KeyboardLayout) findViewById(R.id.keyboard_view);
        ViewScaler.applySize(keyboardLayout, 640, MATCH_PARENT);

        ViewScaler.applySize((ImageView) findViewById(R.id.img_search_bg), 1280, MATCH_PARENT);

        TextView tip1 = (TextView) findViewById(R.id.tv_search_tip1);
        ViewScaler.applyMargins(tip1, WRAP_CONTENT, WRAP_CONTENT, 50, 50);
        ViewScaler.scaleTextSize(tip1, 36f);

        TextView tip = (TextView) findViewById(R.id.tv_search_tip);
        tip.setTextColor(0xffcccccc);
        ViewScaler.applyMargins(tip, WRAP_CONTENT, WRAP_CONTENT, 35, 36);
        ViewScaler.scaleTextSize(tip, 30f);

        ImageView tipImage = (ImageView) findViewById(R.id.img_tip);
        BackgroundUtil.setBackground((View) tipImage, R.mipmap.search_tip);
        ViewScaler.applyLayout(tipImage, 617, 130, 0, 0, 0, 270);

        defaultLayout = (RelativeLayout) findViewById(R.id.rl_search_default);
        ViewScaler.applySize(defaultLayout, 1280, MATCH_PARENT);

        resultStub = (ViewStub) findViewById(R.id.vs_search_result);
        ViewScaler.applySize(resultStub, 1280, MATCH_PARENT);

        popularLayout = (LinearLayout) findViewById(R.id.ll_popular_button);
        ViewScaler.applyMargins(popularLayout, 1044, 196, 0, 10);

        TextView popularText = (TextView) findViewById(R.id.txt_popular);
        ViewScaler.scaleTextSize(popularText, 36f);
        ViewScaler.applyMargins(popularText, 242, 92, 50, 100);

        View splitLine = findViewById(R.id.line_view);
        splitLine.setBackgroundColor(0xff8f5050);
        ViewScaler.applyMargins(splitLine, 1100, 1, 50, 100);
    }


    /**
     * An empty keyword shows the default panel and sends no request; a non-empty one shows the
     * result stub and resets paging to page 1 and the focus index to 0.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        page = 1;
        focusIndex = 0;
        defaultLayout.setVisibility(CharSequenceUtils.isEmpty(keyword) ? View.VISIBLE : View.GONE);
        resultStub.setVisibility(!CharSequenceUtils.isEmpty(keyword) ? View.VISIBLE : View.GONE);
        if (!CharSequenceUtils.isEmpty(keyword)) {
            // Result views are built here, after the stub was made visible above.
            if (!viewsInitialized) {
                initResultViews();
            }
            // Removing the pending message first debounces input: three calls 100 ms apart produce
            // a single loadResults 200 ms after the last.
            handler.removeMessages(EVENT_SEARCH);
            handler.sendEmptyMessageDelayed(EVENT_SEARCH, 200);
        }
    }

    private static final int EVENT_SEARCH = 0x366;

    /**
     * Requests the current page for keyword, or shows the no-network panel when no network is
     * available.
     */
    private void loadResults() {
        boolean hasNet = NetworkStatus.getInstance().isNetworkAvailable(this);

        if (!hasNet) {
            resultList.setVisibility(View.GONE);
            failImage.setVisibility(View.INVISIBLE);
            failText.setVisibility(View.INVISIBLE);
            noNetLayout.setVisibility(View.VISIBLE);
            // Without a network the grid is emptied and the dialog dismissed, so neither earlier
            // results nor the spinner stay on screen.
            resultAdapter.setData(new ArrayList());
            loadingDialog.dismiss();
        } else {
            noNetLayout.setVisibility(View.INVISIBLE);
            failImage.setVisibility(View.INVISIBLE);
            failText.setVisibility(View.INVISIBLE);
            // The dialog is shown for every page, paging requests included, and each callback path
            // dismisses it.
            loadingDialog.show();

            HaquApi.search(this, keyword, page, new ResultCallback<SearchResultBean>() {
                @Override
                public void onSuccess(SearchResultBean result) {
                    handleResults(result);
                }

                @Override
                public void onError(Call call, Exception e) {
                    // The failure image appears only for the first page; a failed later page keeps
                    // the loaded list and allows that page to be requested again.
                    if (page == 1) {
                        resultList.setVisibility(View.GONE);
                        failImage.setVisibility(View.VISIBLE);
                        failText.setVisibility(View.VISIBLE);
                    } else {
                        failImage.setVisibility(View.GONE);
                        failText.setVisibility(View.GONE);
                        page--;
                        loadingMore = false;
                    }
                    loadingDialog.dismiss();
                }

                @Override
                public void onResponse(String body) {
                }

                public void handleResults(SearchResultBean body) {
                    if (body == null || body.getData() == null || body.getData().size() <= 0) {
                        if (page == 1) {
                            resultList.setVisibility(View.GONE);
                            failImage.setVisibility(View.VISIBLE);
                            failText.setVisibility(View.VISIBLE);
                        } else {
                            failImage.setVisibility(View.GONE);
                            failText.setVisibility(View.GONE);
                        }

                    } else {
                        failImage.setVisibility(View.GONE);
                        failText.setVisibility(View.GONE);
                        if (page == 1) {
                            // Page 1 replaces the data and resets the selection; later pages are
                            // appended. loadingMore is not cleared by an empty page, so after one
                            // paging stays blocked until a new search.
                            resultList.setSelectedPosition(0);
                            resultAdapter.setData(body.getData());
                            loadingMore = false;
                        } else if (page > 1) {
                            resultAdapter.appendItems(body.getData());
                            resultAdapter.notifyDataSetChanged();
                            loadingMore = false;
                        }
                        resultList.setVisibility(View.VISIBLE);
                    }
                    loadingDialog.dismiss();
                }
            });
        }
    }

    public void clearResults() {
    }

    @Override
    public void onDestroy() {
        // Cancels HTTP calls tagged with this activity and drops any pending EVENT_SEARCH, so a
        // delayed search cannot start loadResults after destroy.
        OkHttpClientManager.cancelTag(this);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Consumes only a key-down of DPAD_RIGHT on the result list while focusIndex is not -1,
        // which stops that key's default focus move; every other key passes through.
        return keyEvent.getAction() == KeyEvent.ACTION_DOWN && view.getId() == R.id.lv_search_result && i == KeyEvent.KEYCODE_DPAD_RIGHT
                && focusIndex != -1;
    }

    @Override
    public void onItemFocused(int index, int position, View parentView, View itemView) {
        // position indexes the adapter's items, which are cast to VideoItemBean; the item's id
        // opens the small-video screen and an analytics event is logged.
        IntentLauncher.startSmallVideoActivity(this, ((VideoItemBean) resultAdapter.getItems().get(position)).id, null, 0);
        MobclickAgent.onEvent(this, "sousuo_shipin");
    }

    @Override
    public void onItemFocusedWithAnimation(int index, int position, View oldFocusedView, View newFocusedView, boolean hasFocus) {
        // On the one device model matched here neither the focus scaling nor the focus-driven
        // paging runs.
        if (!"Letv New C1S".equals(deviceModel2)) {
            if (hasFocus) {
                AnimationUtils.scaleView(newFocusedView, 1f, 1.1f, 100);
                // 选中分页加载
                if (!loadingMore && position >= resultAdapter.getItemCount() - 9) {
                    // Reached when focus lands in the last nine items, the last three rows of
                    // three: with 30 items, focusing position 21 requests page 2.
                    loadingMore = true;
                    page++;
                    loadResults();
                }
            } else {
                AnimationUtils.scaleView(newFocusedView, 1.1f, 1f, 100);
            }
        }
    }

    /**
     * Holds the activity only through a WeakReference, so pending messages do not keep it alive; a
     * message arriving after it is collected is dropped.
     */
    private static class SearchHandler extends Handler {

        private WeakReference<SearchActivity> activityRef;

        SearchHandler(SearchActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SearchActivity activity = activityRef.get();
            if (activity == null) return;
            switch (msg.what) {
                case EVENT_SEARCH:
                    activity.loadResults();
                    break;
            }
        }
    }

    /**
     * Both checks act only on the first key-down of DPAD_DOWN, not on auto-repeats.
     */
    private void handleListKey(HQVerticalRecyclerView listView, KeyEvent event) {
        if (event.getRepeatCount() == 0) {
            if (listView.getAdapter() != null
                    && listView.getSelectedPosition() == listView.getAdapter().getItemCount() - 1
                    && event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                // On the last item, pressing down runs the slide animation on the list.
                AnimationUtils.slideView(listView, false, true);
            }
        }

        // 方向 下 时 判断是否是最后一行 选中设为最后一项
        if (event.getRepeatCount() == 0 && listView.getAdapter() != null) {
            int position = listView.getSelectedPosition();
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                int count = listView.getAdapter().getItemCount();
                // left is the number of items in an incomplete last row of three.
                int left = count % 3;

                // Holds the positions in the row above that have no item directly below; unused
                // slots stay 0 but the loop reads only the first 3 - left entries. Example: count
                // 7 (left 1) gives 5 and 4, so down from either selects 6; count 8 (left 2) gives
                // 5, which moves to 7.
                int[] lastRowPositions = new int[2];

                switch (left) {
                    case 1:
                        lastRowPositions[0] = count - 2;
                        lastRowPositions[1] = count - 3;
                        break;
                    case 2:
                        lastRowPositions[0] = count - 3;
                        break;
                }
                if (left != 0) {
                    for (int i = 0; i < 3 - left; i++) {
                        if (lastRowPositions[i] == position) {
                            listView.setSelectedPositionSmooth(count - 1);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Same steps as the focus-driven paging: mark loading, move to the next page and request it.
     */
    private void loadNextPage() {
        loadingMore = true;
        page++;
        loadResults();
    }
}
