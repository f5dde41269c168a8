/*
 * Page numbers start at 1 and grow as focus nears the end of the grid. loadingMore blocks a second
 * request while one runs, and noMoreData stops paging once a page comes back empty. Each page's
 * videos are appended to one list, which is handed to the adapter whole. A failed first page ends
 * the loading state. A failed later page rolls the page number back, so the next attempt asks for
 * the same page.
 */
package com.dalsaria.haqu.ui.home.page.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalsaria.haqu.model.BooleanHolder;
import com.dalsaria.haqu.provider.api.ClassificationApi;
import com.dalsaria.haqu.provider.net.http.model.ClassificationAdapterData;
import com.dalsaria.haqu.provider.net.http.model.VideoItemBean;
import com.dalsaria.haqu.rx.bus.RxBus;
import com.dalsaria.haqu.rx.observer.ApiTransformers;
import com.dalsaria.haqu.rx.observer.CallbackObserver;
import com.dalsaria.haqu.ui.fragment.HomeFragment;
import com.dalsaria.haqu.ui.smallvidedetail.adapter.SmallVideoAdapter;
import com.dalsaria.haqu.util.IntentLauncher;
import com.dalsaria.haqu.widget.HQVerticalRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a category: its videos from the category API, paged; a chosen video opens the video
 * screen on the page's list.
 */
public class NewsFragment extends HomeFragment {
    private String cateId;
    private int page = 1;
    private boolean loadingMore;
    private boolean noMoreData;
    private RelativeLayout rootLayout;
    private SmallVideoAdapter adapter;
    private final List<VideoItemBean> videos = new ArrayList<>();
    private final ClassificationApi api = new ClassificationApi();

    /**
     * The category id travels in the arguments under cate_id, so it survives the fragment being
     * recreated by the framework.
     */
    public static NewsFragment createFragment(String id) {
        NewsFragment fragment = new NewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cate_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view tree is built and the first page requested only once. Later calls return the
        // same layout, so coming back to the page does not reload it.
        if (rootLayout == null) {
            cateId = getArguments().getString("cate_id");
            rootLayout = new RelativeLayout(getContext());
            HQVerticalRecyclerView grid = new HQVerticalRecyclerView(getContext());
            // With two columns, even positions fall in the first column, which onGridKey relies
            // on.
            grid.setNumColumns(2);
            adapter = new SmallVideoAdapter(getContext(), new ArrayList<VideoItemBean>(), this);
            grid.setAdapter(adapter);
            setupRecycler(rootLayout, grid);
            grid.setOnUnhandledKeyListener(event -> onGridKey(grid, event));
            loadPage();
        }
        return rootLayout;
    }

    private void loadPage() {
        // Set before the request, so onReachBottom ignores further triggers until a result or an
        // error arrives.
        loadingMore = true;
        api.fetchClassification(cateId, page, false)
                .compose(ApiTransformers.<List<ClassificationAdapterData>>altSecondTransformer())
                .subscribe(new CallbackObserver<List<ClassificationAdapterData>>() {
                    @Override
                    public void doOnSubscribe(io.reactivex.disposables.Disposable disposable) {
                    }

                    @Override
                    public void onNextValue(List<ClassificationAdapterData> rows) {
                        List<VideoItemBean> pageVideos = new ArrayList<>();
                        // Flattens the rows, skipping any without a video list. For example, rows
                        // with 6 and 4 videos give a page of 10.
                        for (ClassificationAdapterData row : rows) {
                            if (row.getAllVideoList() != null) {
                                pageVideos.addAll(row.getAllVideoList());
                            }
                        }
                        loadingMore = false;
                        // An empty page, including one whose rows all lack videos, stops further
                        // paging.
                        noMoreData = pageVideos.isEmpty();
                        videos.addAll(pageVideos);
                        // The adapter gets the whole accumulated list, for example 20 + 20 = 40
                        // after the second page.
                        adapter.replaceItems(videos);
                    }

                    @Override
                    public void handleApiError(com.dalsaria.haqu.rx.net.observer.error.ApiException e) {
                        loadingMore = false;
                        // When the first page fails there is nothing to roll back, so the loading
                        // state is released instead; the base error handling still runs.
                        if (page == 1) {
                            releaseLoading();
                        } else {
                            // Undoes the increment from onReachBottom, for example 3 back to 2, so
                            // the next trigger asks for page 3 again.
                            page--;
                        }
                        super.handleApiError(e);
                    }
                });
    }

    /**
     * Left from the first column hands the focus back to the category menu.
     */
    boolean onGridKey(HQVerticalRecyclerView grid, KeyEvent event) {
        // position % 2 == 0 marks the first column: position 4 is in the first column and 5 in the
        // second.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                && grid.getSelectedPosition() % 2 == 0) {
            onReset();
        }
        // Returns false in every case, leaving the event unconsumed.
        return false;
    }

    @Override
    public void onReset() {
        // Streams registered for BooleanHolder receive true before the base reset runs.
        RxBus.getInstance().post(new BooleanHolder(true));
        super.onReset();
    }

    @Override
    public void onItemFocused(int row, int position, View itemView, View item) {
        IntentLauncher.startSmallVideoActivity(getContext(), videos.get(position).id, videos, position);
    }

    @Override
    public void onItemFocusedWithAnimation(int row, int position, View itemView, View item, boolean hasFocus) {
        super.onItemFocusedWithAnimation(row, position, itemView, item, hasFocus);
        // The next page is fetched once focus is on the last row.
        if (hasFocus && position >= videos.size() - 2) {
            onReachBottom();
        }
    }

    @Override
    public void onReachBottom() {
        // Both flags guard this, so only one request runs at a time and an empty page ends paging
        // for good.
        if (!loadingMore && !noMoreData) {
            page++;
            loadPage();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clears the loading state, then requests the current page again.
        dismissLoading();
        loadPage();
    }
}
