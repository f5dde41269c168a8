/*
 * Category tab of the home screen: it shows tags in a five-column grid and loads them through
 * CategoryPresenter, which answers through showTags or showMessage. The view tree is built on the
 * first onCreateView and reused afterwards, so the first load starts only then. A failed load sets
 * dataPending and is passed on through releaseLoading and registerWithActivity, at once if the tab
 * is visible and otherwise from setUserVisibleHint. onBackKey retries only while a failure is
 * pending, while onClick always retries. Keys the grid leaves unhandled come back through
 * onKeyEvent, where handleDownKey handles down presses in the last rows.
 */
package com.dalsaria.haqu.ui.home.category;

import android.content.Intent;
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
import com.dalsaria.haqu.provider.net.http.model.MenuBean;
import com.dalsaria.haqu.ui.fragment.HomeFragment;
import com.dalsaria.haqu.ui.home.classification.ClassificationAdapter;
import com.dalsaria.haqu.ui.main.NewMainActivity;
import com.dalsaria.haqu.ui.newclassification.NewClassificationActivity;
import com.dalsaria.haqu.util.AnimationUtils;
import com.dalsaria.haqu.util.layout.RelativeLayoutHelper;
import com.dalsaria.haqu.util.layout.ScreenUtil;
import com.dalsaria.haqu.widget.HQVerticalRecyclerView;
import com.dalsaria.haqu.widget.NProgressBar;
import com.dalsaria.palaemon.leanback.VerticalGridView;

import java.io.Serializable;
import java.util.List;

public class CategoryFragment extends HomeFragment implements CategoryContract.CategoryView {

    /**
     * Adds ScreenUtil.scaleMin(60) of bottom space under the last adapter position only; every
     * other item keeps zero offsets, and nothing is added while the grid has no adapter.
     */
    private RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int adapterPosition = parent.getChildAdapterPosition(view);
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (null != adapter && adapterPosition == adapter.getItemCount() - 1) {
                outRect.bottom = ScreenUtil.scaleMin(60);
            }
        }
    };
    private ClassificationAdapter adapter;
    private HQVerticalRecyclerView recyclerView;
    private CategoryPresenter presenter;
    private List<MenuBean.TagsBean> tags;
    private RelativeLayout container;
    private boolean dataPending; //加载失败，等待重试
    private RelativeLayout loadingContainer;
    private NProgressBar progressBar;
    private boolean userVisible;

    public CategoryFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view tree, presenter and first load are created only while container is null, so a
        // recreated view reuses the built layout and does not request the tags again. container
        // must exist before initRecyclerView, which adds children to it.
        if (this.container == null) {
            this.container = new RelativeLayout(getContext());
            recyclerView = new HQVerticalRecyclerView(getContext());
            presenter = new CategoryPresenter(this);
            initRecyclerView();
            loadData();
        }
        return this.container;
    }

    private void initRecyclerView() {
        // Touch mode is read once at setup; it decides both whether the grid gets a five-column
        // GridLayoutManager and whether reaching the end calls onReachBottom.
        final boolean touchMode = getActivity().getWindow().getDecorView().isInTouchMode();
        if (touchMode) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5) {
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
                // Direction 1 asks about scrolling further down, so in touch mode every scroll
                // event that ends at the bottom calls onReachBottom again.
                if (touchMode && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    if (recyclerView instanceof HQVerticalRecyclerView) {
                        onReachBottom();
                    }
                }
            }
        });
        recyclerView.setNumColumns(5);
        // The full five-column width is scaled first and then divided, so each column is one fifth
        // of scaleWidth(1600) rather than a separately rounded scaleWidth(320).
        recyclerView.setColumnWidth(ScreenUtil.scaleWidth(320 * 5) / 5);
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(ScreenUtil.scaleWidth(15 * 2), 0, 0, 0);
        recyclerView.addItemDecoration(itemDecoration);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, ScreenUtil.scaleHeight(0), 0, 0);
        recyclerView.setLayoutParams(layoutParams);
        container.addView(recyclerView);
        container.setClipChildren(false);
        // tags is still null on this first pass; the adapter receives the real list only when
        // showTags calls setTags.
        adapter = new ClassificationAdapter(getContext(), tags, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnUnhandledKeyListener(FragmentKeyListenerFactory.create(this));

        messageIcon = new ImageView(getContext());
        container.addView(messageIcon);
        RelativeLayoutHelper.setLayoutRules(messageIcon, 0, 0, 30, 30, 240, 148, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT});
        Glide.with(this)
                .load(R.mipmap.ic_home_message)
                .into(messageIcon);
        messageIcon.setVisibility(View.GONE);
    }

    /**
     * Always returns false, so the key is reported as not consumed even when handleDownKey has
     * moved the selection.
     */
    boolean onKeyEvent(KeyEvent event) {
        handleDownKey(recyclerView, event);
        return false;
    }

    private void loadData() {
        showLoading3();
        presenter.loadTags();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        // userVisible is stored first so that a later showMessage knows whether to act at once;
        // here a failure that arrived while the tab was hidden is finally passed on.
        if (isVisibleToUser && dataPending) {
            releaseLoading();
            registerWithActivity();
        }
    }

    @Override
    public void onItemFocused(int itemPosition, int columnIndex, View view, View parent) {
        super.onItemFocused(itemPosition, columnIndex, view, parent);
        // Each focus on an item opens NewClassificationActivity with the whole tag list and the
        // focused column index as cate_position; the cast requires the list to be Serializable.
        Intent intent = new Intent(getContext(), NewClassificationActivity.class);
        intent.putExtra("cate_list", (Serializable) tags);
        intent.putExtra("cate_position", columnIndex);
        startActivity(intent);
    }

    @Override
    public void showTags(List<MenuBean.TagsBean> tags) {
        // Clearing dataPending makes later back-key presses skip reloading.
        this.tags = tags;
        hideLoading();
        dataPending = false;
        adapter.setTags(tags);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackKey() {
        Log.e("hll", "按了分类中的菜单键");
        super.dismissLoading();
        // Back reloads only while a failed load is pending.
        if (dataPending) {
            loadData();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        super.dismissLoading();
        loadData();
    }

    @Override
    public void showMessage(String message) {
        Log.d("hll", "分类页面：" + message);
        // Every failure is marked pending; the error page shows now only while the tab is
        // visible, else setUserVisibleHint shows it once the tab is shown.
        dataPending = true;
        if (userVisible) {
            releaseLoading();
            registerWithActivity();
        }
    }

    private void showLoading3() {
        // The loading overlay is built once, added over the grid, and starts hidden together with
        // its centred 100 by 100 progress bar; later calls only switch both back to visible.
        if (loadingContainer == null) {
            loadingContainer = new RelativeLayout(getContext());
            loadingContainer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            progressBar = new NProgressBar(getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtil.scaleWidth(100), ScreenUtil.scaleHeight(100));
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            progressBar.setLayoutParams(layoutParams);
            progressBar.setVisibility(View.GONE);
            loadingContainer.setVisibility(View.GONE);
            loadingContainer.addView(progressBar);
            container.addView(loadingContainer);
        }
        if (loadingContainer.getVisibility() != View.VISIBLE) {
            loadingContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideLoading() {
        FragmentActivity activity = getActivity();
        // Does nothing when the overlay was never built or when the host activity is missing or
        // finishing.
        if (loadingContainer != null && activity != null && !activity.isFinishing()) {
            loadingContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }

    }

    private void registerWithActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof NewMainActivity) {
            ((NewMainActivity) activity).register(this);
        }
    }

    private void handleDownKey(VerticalGridView scrollPager, KeyEvent event) {
        /***************************最后一项上按下键*****************************/
        if ((event.getRepeatCount() == 0) && (scrollPager.getAdapter() != null)) {
            // First case: pressing down on the last item passes that item's view to
            // AnimationUtils.slideView. Repeat count 0 limits this to the first press of a held
            // key, and action 0 with key code 20 is ACTION_DOWN of KEYCODE_DPAD_DOWN.
            int lastPos = scrollPager.getAdapter().getItemCount() - 1;
            if (scrollPager.getSelectedPosition() == lastPos && event.getAction() == 0 && event.getKeyCode() == 20) {
                AnimationUtils.slideView(scrollPager.getLayoutManager().findViewByPosition(lastPos), false, true);
            }
        }
        /***************************底部不满一排时，下方无项的位置按下键跳到最后一项*****************************/
        if ((event.getRepeatCount() == 0) && (scrollPager.getAdapter() != null)) {
            // Second case: when the last row is short, pressing down from a slot with no item
            // beneath it jumps to the last item.
            int totalCount = scrollPager.getAdapter().getItemCount();
            int selectedPosition = scrollPager.getSelectedPosition();
            if ((event.getAction() == 0) && (event.getKeyCode() == 20)) {
                // temp is the number of items in the short last row, and m2 lists the positions in
                // the row above that have nothing below them. With 12 items, temp is 2 and m2
                // starts 9, 8, 7; with 11 items, temp is 1 and m2 is 9, 8, 7, 6.
                int temp = totalCount % 5;
                int[] m2 = new int[4];
                switch (temp) {
                    case 1:
                        m2[0] = totalCount - 2;
                        m2[1] = totalCount - 3;
                        m2[2] = totalCount - 4;
                        m2[3] = totalCount - 5;
                        break;
                    case 2:
                        m2[0] = totalCount - 3;
                        m2[1] = totalCount - 4;
                        m2[2] = totalCount - 5;
                        break;
                    case 3:
                        m2[0] = totalCount - 4;
                        m2[1] = totalCount - 5;
                        break;
                    case 4:
                        m2[0] = totalCount - 5;
                        break;
                }
                if (temp != 0) {
                    // A full last row (temp 0) needs no jump; otherwise only the first 5 - temp
                    // entries of m2 are set, and only those are read.
                    for (int i1 = 0; i1 < 5 - temp; i1++) {
                        if (m2[i1] == selectedPosition) {
                            // Selecting totalCount - 1 moves the focus down to the last item, for
                            // example from position 8 to 11 in the 12-item case.
                            scrollPager.setSelectedPositionSmooth(totalCount - 1);
                            break;
                        }
                    }
                }
            }
        }
    }
}
