/*
 * Shows hot channels in a five-column vertical grid and pages through them. HotChannelPresenter
 * loads one page at a time and reports back through the ChannelView callbacks, which append
 * results, mark the end of data, or record a failure. More pages are requested when touch
 * scrolling hits the bottom or when focus comes within ten items of the end; both triggers are
 * guarded by loadingMore and noMoreData. A failed first page sets loadFailed, which the back key,
 * clicks and becoming visible use to retry or to register with the main activity. Down-key presses
 * that the grid leaves unhandled are redirected so focus can reach the last item from a row with
 * no item below it.
 */
package com.dalsaria.haqu.ui.hotchannel.list;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.dalsaria.haqu.provider.net.http.model.HotChannelBean;
import com.dalsaria.haqu.ui.fragment.HomeFragment;
import com.dalsaria.haqu.ui.hotchannel.adapter.HotChannelAdapter;
import com.dalsaria.haqu.ui.hotchannel.detail.HotChannelActivity;
import com.dalsaria.haqu.ui.main.NewMainActivity;
import com.dalsaria.haqu.util.AnimationUtils;
import com.dalsaria.haqu.util.CharSequenceUtils;
import com.dalsaria.haqu.util.layout.RelativeLayoutHelper;
import com.dalsaria.haqu.util.layout.ScreenUtil;
import com.dalsaria.haqu.widget.HQVerticalRecyclerView;
import com.dalsaria.palaemon.leanback.VerticalGridView;

import java.util.ArrayList;
import java.util.List;

public class HotChannelFragment extends HomeFragment implements HotChannelContract.ChannelView {
    private HotChannelPresenter presenter;
    private String classificationId;
    private HQVerticalRecyclerView channelList;

    private HotChannelAdapter adapter;
    /**
     * Set from setUserVisibleHint; it controls whether progress is shown and whether failure
     * handling runs right away.
     */
    private boolean visibleToUser;
    /**
     * Set when page 1 fails, either by an error or an empty result; cleared by any non-empty page.
     */
    private boolean loadFailed;
    private RelativeLayout rootLayout;
    /**
     * Adds a bottom gap of scaleMin(60) under the item at the last adapter position only, leaving
     * space below the final item.
     */
    private RecyclerView.ItemDecoration spacingDecoration2 = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int itemCount = parent.getChildAdapterPosition(view);
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter != null) {
                int count = adapter.getItemCount();
                if (itemCount == (count - 1)) {

                    int offset = ScreenUtil.scaleMin(60);
                    outRect.bottom = offset;
                }
            }
        }
    };
    /**
     * Every loaded page is appended here in order, and onItemFocused indexes it with adapter
     * positions.
     */
    private List<HotChannelBean.ChannelBean> channels = new ArrayList<>();
    /**
     * The page last requested. onReachBottom and onItemFocus bump it before requesting, and
     * showError steps it back for pages past 1, so the next request repeats the failed page.
     */
    private int page = 1;
    private boolean loadingMore = false;
    private boolean noMoreData = false;
    /**
     * The position last reported by onItemFocusedWithAnimation; onItemFocus tests this value, not
     * its own argument.
     */
    private int videoPosition;

    public static HotChannelFragment newInstance(String classificationId) {
        HotChannelFragment fragment = new HotChannelFragment();
        Bundle bundle = new Bundle();
        // Read back in onCreate under the same key.
        bundle.putString("Classification_id", classificationId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.classificationId = getArguments().getString("Classification_id", null);
        if (!"-0".equals(classificationId) && CharSequenceUtils.isEmpty(classificationId)) {
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is built once and reused on later calls, so the views, the presenter and the
        // first page-1 request are created only the first time.
        if (rootLayout == null) {
            rootLayout = new RelativeLayout(getContext());
            channelList = new HQVerticalRecyclerView(getContext());
            presenter = new HotChannelPresenter(this);
            initViews();
            requestData();
        }
        return rootLayout;
    }

    private void requestData() {
        // Progress shows only while visible; every presenter callback dismisses it.
        if (visibleToUser) {
            showProgress();
        }
        // Sends the current page, so callers change page before calling; retries from onBackKey
        // and onClick send the same page again.
        presenter.loadChannels(page);
    }


    private void initViews() {

        // Touch mode is read once, when the views are built. Only in touch mode does the grid get
        // a 5-column GridLayoutManager and paging on reaching the bottom.
        final boolean isTouchMode = getActivity().getWindow().getDecorView().isInTouchMode();
        if (isTouchMode) {
            channelList.setLayoutManager(new GridLayoutManager(getContext(), 5) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            });

        }
        channelList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // In touch mode, reaching the bottom asks for the next page; onReachBottom ignores
                // it while loading or after the end.
                if (isTouchMode && !ViewCompat.canScrollVertically(recyclerView, 5)) {
                    if (recyclerView instanceof HQVerticalRecyclerView) {
                        onReachBottom();
                    }
                }
            }
        });
        // Five columns share the scaled 1600-unit width, matching the % 5 row arithmetic in
        // handleDownKey.
        channelList.setNumColumns(5);
        channelList.setColumnWidth(ScreenUtil.scaleWidth(1600) / 5);
        channelList.setClipToPadding(false);
        channelList.setPadding(ScreenUtil.scaleWidth(30), 0, 0, 0);
        channelList.addItemDecoration(spacingDecoration2);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.setMargins(0, ScreenUtil.scaleHeight(0), 0, 0);
        channelList.setLayoutParams(lp);
        rootLayout.addView(channelList);

        rootLayout.setClipChildren(false);
        // Starts empty; showChannels later hands it the accumulated channels list.
        adapter = new HotChannelAdapter(getContext(), new ArrayList<HotChannelBean.ChannelBean>(), this);
        channelList.setAdapter(adapter);
        channelList.setOnUnhandledKeyListener(FragmentKeyListener.create(this));

        // The icon is built, placed bottom-right with the helper's fixed values, loaded with its
        // image, then hidden.
        messageIcon = new ImageView(getContext());
        rootLayout.addView(messageIcon);
        RelativeLayoutHelper.setLayoutRules(messageIcon,
                0, 0, 30, 30, 240, 148, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT});
        Glide.with(this)
                .load(Integer.valueOf(R.mipmap.ic_home_message))
                .into(messageIcon);
        messageIcon.setVisibility(View.GONE);
    }

    /**
     * Called by FragmentKeyListener for keys the grid did not handle; it always returns false
     * after the down-key check.
     */
    boolean handleKeyEvent(KeyEvent event) {
        handleDownKey(channelList, event);
        return false;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Stored first, so that requestData and showError see the current visibility.
        visibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        // A page-1 failure that happened while the fragment was hidden is acted on here, once it
        // becomes visible.
        if (isVisibleToUser && loadFailed) {

            releaseLoading();
            notifyMainActivity();
        }

    }


    @Override
    public void showChannels(List<HotChannelBean.ChannelBean> items) {
        dismissProgress();
        // The presenter never sends an empty list here; if one did arrive, loadingMore would stay
        // set.
        if (items != null && items.size() > 0) {
            channels.addAll(items);
            adapter.setChannels(channels);
            adapter.notifyDataSetChanged();
            loadingMore = false;
            loadFailed = false;
        }

    }

    @Override
    public void showError(String message) {
        dismissProgress();
        // Example: if page 3 fails, page goes back to 2 and loadingMore clears, so the next
        // trigger asks for page 3 again. A page-1 failure keeps page at 1 and sets loadFailed
        // instead.
        if (page == 1) {
            loadFailed = true;
        } else {
            page--;
        }
        loadingMore = false;
        // The same handling as setUserVisibleHint, run now only if the fragment is already
        // visible.
        if (visibleToUser && loadFailed) {
            releaseLoading();
            notifyMainActivity();
        }
        Log.d("hll", "频道分类页面" + message);
    }

    @Override
    public void showEmpty() {
        dismissProgress();
        loadingMore = false;
        // Only reached for pages after the first; from then on both paging triggers return early.
        noMoreData = true;
    }

    //加载更多数据
    @Override
    public void onReachBottom() {
        Log.d("cq", "手机加载更多数据");
        // Skips while a page request started here or in onItemFocus is still pending, and after
        // the end of data.
        if (loadingMore || noMoreData) {
            return;
        }
        page++;
        loadingMore = true;
        requestData();
    }

    @Override
    public void onBackKey() {
        Log.e("hll", "按了分类中的菜单键");
        super.dismissLoading();
        // Retries only when the first page failed, and page is still 1 then.
        if (loadFailed) {
            requestData();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        super.dismissLoading();
        // Any click requests the current page again, whether or not the last load failed.
        requestData();
    }

    @Override
    public void onItemFocused(int itemType, int position, View view, View itemView) {
        super.onItemFocused(itemType, position, view, itemView);
        // position indexes channels directly, so it has to fall within the pages already loaded.
        HotChannelActivity.start(getContext(), channels.get(position).getId());
    }

    @Override
    public void onItemFocusedWithAnimation(int itemType, int position, View view, View itemView, boolean isFling) {
        videoPosition = position;
        super.onItemFocusedWithAnimation(itemType, position, view, itemView, isFling);
    }

    //监听是否到底部，准备加载数据
    @Override
    public void onItemFocus(int position) {
        Log.d("cq", "myVideoPosition:" + videoPosition);
        // Prefetch example: with 40 items loaded, focus at videoPosition 30 or beyond requests the
        // next page.
        if (!loadingMore && videoPosition >= adapter.getItemCount() - 10) {
            if (noMoreData) {
                // loadingMore is already false on this path; the early return just stops paging at
                // the end.
                loadingMore = false;
                return;
            }
            loadingMore = true;
            page++;
            requestData();
        }
    }

    private void notifyMainActivity() {
        FragmentActivity activity = getActivity();
        // Registration happens only when the host is a NewMainActivity.
        if (activity instanceof NewMainActivity) {
            NewMainActivity newMainActivity = (NewMainActivity) activity;
            newMainActivity.register(this);
        }
    }

    /**
     * 遥控器下键响应事件
     */
    private void handleDownKey(VerticalGridView mContentListView, KeyEvent event) {
        // First pass: a fresh DPAD_DOWN press (repeat count 0) on the last item plays the slide
        // animation on that item's view.
        if (event.getRepeatCount() == 0 && mContentListView.getAdapter() != null) {
            int itemCount = mContentListView.getAdapter().getItemCount() - 1;
            if (mContentListView.getSelectedPosition() == itemCount
                    && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                View selectedItemView = mContentListView.getLayoutManager().findViewByPosition(itemCount);

                AnimationUtils.slideView(selectedItemView, false, true);
            }
        }
        if (event.getRepeatCount() == 0 && mContentListView.getAdapter() != null) {
            int mSelection = mContentListView.getSelectedPosition();
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                int all = mContentListView.getAdapter().getItemCount();
                // Second pass: with five columns, leftOver is the number of items in a short last
                // row, and leftItems lists the positions in the row above that have nothing below
                // them. Example: all = 12 gives leftOver 2, last row 10 and 11, and leftItems 9,
                // 8, 7. The loop checks the first 5 - 2 = 3 entries, so selecting 7, 8 or 9 jumps
                // smoothly to item 11.
                int leftOver = all % 5;
                int[] leftItems = new int[4];
                switch (leftOver) {
                    case 4:
                        leftItems[0] = all - 5;
                        break;
                    case 3:
                        leftItems[0] = all - 4;
                        leftItems[1] = all - 5;
                        break;
                    case 2:
                        leftItems[0] = all - 3;
                        leftItems[1] = all - 4;
                        leftItems[2] = all - 5;
                        break;
                    case 1:
                        leftItems[0] = all - 2;
                        leftItems[1] = all - 3;
                        leftItems[2] = all - 4;
                        leftItems[3] = all - 5;
                        break;
                }
                // A full last row (leftOver 0) needs no jump. With fewer than five items, the
                // computed positions are negative and never match.
                if (leftOver != 0) {
                    for (int i = 0; i < 5 - leftOver; i++) {
                        if (leftItems[i] == mSelection) {
                            mContentListView.setSelectedPositionSmooth(all - 1);
                            break;
                        }
                    }
                }
            }
        }
    }

}
