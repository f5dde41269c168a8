/*
 * Shows discovery series items in a three-column vertical grid and loads them page by page through
 * a DiscoveryPresenter, which answers through the DiscoveryView callbacks. The page counter, the
 * in-flight flag loading2 and noMoreData are shared between the request triggers and the callbacks
 * that settle them. The triggers are focus near the end of the list on a remote, reaching the
 * bottom in touch mode, and the retries. A trigger increments page and sets loading2 before asking
 * the presenter. onSuccess, onEnd or onError then clear loading2, and onError rolls page back so
 * the same page is asked for again. A first-page failure is remembered, so becoming visible, the
 * back key or a click can retry it.
 */
package com.dalsaria.haqu.ui.discovery;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.dalsaria.haqu.provider.net.http.model.DiscoveryBean;
import com.dalsaria.haqu.ui.discovery2.DiscoveryAdapter;
import com.dalsaria.haqu.ui.fragment.HomeFragment;
import com.dalsaria.haqu.ui.main.NewMainActivity;
import com.dalsaria.haqu.util.AnimationUtils;
import com.dalsaria.haqu.util.IntentLauncher;
import com.dalsaria.haqu.util.ToastUtils;
import com.dalsaria.haqu.util.config.AppConfig;
import com.dalsaria.haqu.util.layout.RelativeLayoutHelper;
import com.dalsaria.haqu.util.layout.ScreenUtil;
import com.dalsaria.haqu.widget.HQVerticalRecyclerView;
import com.dalsaria.palaemon.leanback.VerticalGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryFragment extends HomeFragment implements DiscoveryContract.DiscoveryView {

    /**
     * Next page to request, starting at 1; a failed later page is rolled back in onError so the
     * same number is requested again.
     */
    private int page = 1;
    /**
     * Set when onEnd reports an empty later page; nothing shown clears it, so paging stops for the
     * rest of this fragment's life.
     */
    private boolean noMoreData = false;
    /**
     * True while a later page request is in flight, so focus and scroll triggers don't fire
     * duplicate requests or skip page numbers.
     */
    private boolean loading2 = false;
    /**
     * Built once and returned by every onCreateView, so the grid, adapter and loaded items survive
     * view recreation.
     */
    private RelativeLayout container;
    private DiscoveryAdapter adapter;
    private DiscoveryPresenter presenter;
    /**
     * Last value passed to setUserVisibleHint; decides whether loadPage shows progress and whether
     * a first-page error gets the in-place handling or a toast.
     */
    private boolean visibleToUser;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Only the first call builds the view tree and starts loading page 1; later calls reuse
        // the cached container without reloading.
        if (this.container == null) {
            this.container = new RelativeLayout(getContext());
            this.container.setLayoutParams(RelativeLayoutHelper
                    .createParams(0, 0, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            HQVerticalRecyclerView recyclerView = new HQVerticalRecyclerView(getContext());
            // The presenter must exist before loadPage runs, since loadPage calls it directly.
            presenter = new DiscoveryPresenter(this);
            setupRecycler(this.container, recyclerView);
            loadPage();
        }
        return this.container;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        visibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        // A first page that failed while hidden is handled again once the fragment becomes
        // visible, releasing the loading state and registering with NewMainActivity.
        if (isVisibleToUser) {
            if (firstPageFailed) {
                releaseLoading();
                attachToMainActivity();
            }
        }
    }

    @Override
    public void setupRecycler(RelativeLayout container, VerticalGridView recyclerView) {
        // Touch mode is read once here and captured by the scroll listener, so later mode changes
        // don't affect bottom detection.
        boolean inTouchMode = getActivity().getWindow().getDecorView().isInTouchMode();

        if (inTouchMode) {
            // In touch mode a one-column grid manager is set; it is replaced again below by a
            // three-column one when the stored touch-mode setting is on.
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1) {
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
                // Reaching the bottom (no further downward scroll possible) is a load trigger only
                // in touch mode; remote navigation relies on onItemFocus instead.
                if (inTouchMode && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    if (recyclerView instanceof VerticalGridView) {
                        onReachBottom();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Image requests pause while a fling settles and resume once the list goes idle;
                // dragging leaves them as they are.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    Log.e("hll", "SCROLL_STATE_DRAGGING");
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    Glide.with(getContext()).pauseRequests();
                } else {
                    Glide.with(getContext()).resumeRequests();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }


        });

        //设置列数
        recyclerView.setNumColumns(3);
        //设置列宽
        recyclerView.setColumnWidth(ScreenUtil.scaleWidth(1548) / 3);
        // Children may draw into the left padding area instead of being clipped at it.
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(ScreenUtil.scaleWidth(43), 0, 0, 0);
        recyclerView.addItemDecoration(itemDecoration);


        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, ScreenUtil.scaleHeight(20), 0, 0);
        recyclerView.setLayoutParams(layoutParams);
        container.addView(recyclerView);
        // The container doesn't clip its children either, so content drawn beyond the grid's
        // bounds stays visible.
        container.setClipChildren(false);

        adapter = new DiscoveryAdapter(getContext(), new ArrayList<>(), this);
        recyclerView.setAdapter(adapter);
        // Keys the grid does not handle go to handleKeyEvent, which may move the selection or
        // shake the last item but never consumes the event.
        recyclerView.setOnUnhandledKeyListener(event -> handleKeyEvent(recyclerView, event));

        //切换布局
        if (AppConfig.getBoolean(AppConfig.SettingKey.ISIN_TOUCH_MODE, false)) {
            // When the stored touch-mode setting is on, a three-column grid manager is used,
            // matching setNumColumns(3).
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3) {

                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            });
        }
        // The message icon is pinned to the bottom-right corner of the container but starts
        // hidden.
        messageIcon = new ImageView(getContext());
        container.addView(messageIcon);
        RelativeLayoutHelper.setLayoutRules(messageIcon, 0, 0, 30, 30, 240, 148, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT});
        Glide.with(this).load(R.mipmap.ic_home_message).into(messageIcon);
        messageIcon.setVisibility(View.GONE);
    }

    /**
     * Returns false so the key event still counts as unhandled after handleDownKey has acted on
     * it.
     */
    boolean handleKeyEvent(VerticalGridView listView, KeyEvent event) {
        handleDownKey(listView, event);
        return false;
    }

    /**
     * Adds a scaled 60-unit bottom gap under the last adapter item only, so the final row is not
     * flush with the bottom edge.
     */
    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int currentPosition = parent.getChildAdapterPosition(view);
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter != null) {
                int lastPosition = adapter.getItemCount() - 1;
                if (currentPosition == lastPosition) {
                    outRect.bottom = ScreenUtil.scaleHeight(60);
                }
            }
        }
    };

    /**
     * Shows the progress indicator only while visible, then requests the current page; callers set
     * page and loading2 beforehand.
     */
    private void loadPage() {
        if (visibleToUser) {
            showProgress();
        }
        presenter.loadPage(page);
    }

    @Override
    public void onItemFocused(int position, int subposition, View itemView, View item) {
        List<DiscoveryBean.MgserieBean> items2 = adapter.getItems();
        // subposition is used as the index into the adapter's items, so it must lie within the
        // loaded list; the item's id opens the special page and an analytics event is logged.
        IntentLauncher.startSpecialActivity(getContext(), items2.get(subposition).getId());
        MobclickAgent.onEvent(getContext(), "faxian_zhuanji");
    }

    private int videoPosition;

    @Override
    public void onItemFocusedWithAnimation(int position, int subposition, View itemView, View item, boolean hasFocus) {
        // Remembers the focused index for onItemFocus, which runs its preload check against it.
        videoPosition = subposition;
        super.onItemFocusedWithAnimation(position, subposition, itemView, item, hasFocus);
    }

    @Override
    public void onItemFocus(int position) {
        Log.d("cq", "myVideoPosition:" + videoPosition);
        if (loading2) {//正在加载数据
            return;
        }
        // Preloads once focus is within the last six items: with 30 items loaded, index 24 or
        // higher requests the next page.
        if ((videoPosition >= (adapter.getItemCount() - 6)) && !noMoreData) {//预加载
            loading2 = true;
            page += 1;
            loadPage();
        }
    }

    @Override
    public void onReachBottom() {
        Log.d("cq", "手机加载更多数据");
        // Touch-mode counterpart of the focus preload, with the same in-flight and end-of-data
        // guards.
        if (loading2 || noMoreData) {
            return;
        }
        page++;
        loading2 = true;
        loadPage();
    }

    @Override
    public void onBackKey() {
        Log.e("hll", "按了分类中的菜单键");
        super.dismissLoading();
        // The back key retries only after a first-page failure; page is still 1 then, because
        // onError never lowers it below 1.
        if (firstPageFailed) {
            loadPage();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        super.dismissLoading();
        // Any click reloads the current page, without checking loading2.
        loadPage();
    }

    private boolean firstPageFailed;

    @Override
    public void onSuccess(@NonNull List<DiscoveryBean.MgserieBean> list) {
        dismissProgress();
        // New records are appended after earlier pages rather than replacing them, then the whole
        // list is refreshed.
        adapter.appendRecords(list);
        adapter.notifyDataSetChanged();
        loading2 = false;
        // Any success clears the first-page failure, so visibility changes and the back key stop
        // retrying.
        firstPageFailed = false;
    }

    @Override
    public void onEnd() {
        dismissProgress();
        loading2 = false;
        // Ends paging for good: onItemFocus and onReachBottom both check noMoreData before
        // requesting.
        noMoreData = true;
    }

    @Override
    public void onError(String e) {
        dismissProgress();
        // Only first-page failures are remembered for retry; while visible they go through
        // releaseLoading and activity registration, otherwise a network-error toast is shown.
        if (page == 1) {
            firstPageFailed = true;
        }
        if (visibleToUser && page == 1) {
            releaseLoading();
            attachToMainActivity();
        } else {
            ToastUtils.showToast(getContext(), "网络异常,请检查您的网络");
        }
        loading2 = false;
        // Rolls back the trigger's increment: if page 3 fails, page returns to 2 and the next
        // trigger asks for 3 again.
        if (page > 1) {
            page--;
        }
        Log.e("hll", e);
    }

    /**
     * Registers this fragment with the host only when the host is a NewMainActivity; other hosts
     * are ignored.
     */
    private void attachToMainActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof NewMainActivity) {
            ((NewMainActivity) activity).register(this);
        }
    }

    /**
     * Acts only on the first press of D-pad down (repeat count 0, ACTION_DOWN), not on key-up or
     * auto-repeat.
     */
    private void handleDownKey(VerticalGridView gridView, KeyEvent event) {
        RecyclerView.Adapter adapter;
        //先检测第1点
        if (event.getRepeatCount() == 0 && gridView.getAdapter() != null) {//长按次数为0
            adapter = gridView.getAdapter();
            //最后的item
            int lastItemIndex = adapter.getItemCount() - 1;
            // On the last item, pressing down shakes its view because there is nothing below it.
            if (gridView.getSelectedPosition() == lastItemIndex) {//当前选中的item是最后
                if (event.getAction() == KeyEvent.ACTION_DOWN) {//按键按下
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {//按的向下
                        View lastView = gridView.getLayoutManager().findViewByPosition(lastItemIndex);
                        AnimationUtils.slideView(lastView, false, true);//晃一晃
                    }
                }
            }
        }

        //再检测第2点
        if (event.getRepeatCount() == 0 && gridView.getAdapter() != null) {//长按次数为0
            int nowPosition = gridView.getSelectedPosition();
            if (event.getAction() == KeyEvent.ACTION_DOWN) {//按键按下
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {//按的向下
                    int lastFisrt = gridView.getAdapter().getItemCount();
                    // The remainder tells how many cells the last grid row lacks. With 7 items the
                    // rows are 0-2, 3-5 and 6, so positions 5 and 4 have nothing below them; with
                    // 8 items only position 5 does.
                    int remainder = lastFisrt % 3;
                    int[] isLastFirstPositions = new int[2];
                    switch (remainder) {
                        case 1:
                            isLastFirstPositions[0] = lastFisrt - 2;//是最后一行第一个
                            isLastFirstPositions[1] = lastFisrt - 3;//是最后一行第二个
                            break;
                        case 2:
                            isLastFirstPositions[0] = lastFisrt - 3;
                            break;
                        default:
                            break;
                    }
                    if (remainder != 0) {//存在占位符
                        // The loop checks 3 - remainder entries, exactly those the switch filled;
                        // if the selection is one of them, down moves to the last item instead of
                        // doing nothing.
                        for (int i = 0; i < (3 - remainder); i++) {
                            if (isLastFirstPositions[i] == nowPosition) {
                                gridView.setSelectedPositionSmooth(lastFisrt - 1);//最后一个item
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

}
