/*
 * Loads hot home-page data and the followed video list from HotRepository and reports results to a
 * HomeDataListener held only through a WeakReference, so nothing is delivered once that listener
 * is gone. Channel loading runs in two stages: loadChannels fetches the list and, on null data or
 * an API error, calls loadChannelsOrMessage, which reads through getHotListCached and reports an
 * error text instead of falling back again. Each request passes through the same ApiTransformers
 * step and a CallbackObserver whose base error handling still runs after the local handling.
 */
package com.dalsaria.haqu.ui.home.hot.presenter;

import com.dalsaria.haqu.rx.observer.ApiTransformers;
import com.dalsaria.haqu.rx.observer.CallbackObserver;
import com.dalsaria.haqu.rx.net.observer.error.ApiException;
import com.dalsaria.haqu.provider.api.HotRepository;
import com.dalsaria.haqu.provider.net.http.model.HotAdapterData;
import com.dalsaria.haqu.provider.net.http.model.VideoItemBean;

import java.lang.ref.WeakReference;
import java.util.List;

class HotPresenter {

    private final HotRepository dataSource;
    /**
     * Weak so a pending request does not keep the listener alive; every callback rereads it and
     * drops the result when it is gone.
     */
    private WeakReference<HomeContract.HomeDataListener> viewRef;

    HotPresenter(HomeContract.HomeDataListener listener) {
        viewRef = new WeakReference<HomeContract.HomeDataListener>(listener);
        // Each presenter creates its own HotRepository.
        dataSource = new HotRepository();
    }

    /**
     * 加载热门首页数据，失败或数据为空时改用 {@link #loadChannelsOrMessage(boolean)}
     */
    public void loadChannels(final boolean refresh) {
        //获取首页数据
        dataSource.fetchHotList(refresh)
                .compose(ApiTransformers.<List<HotAdapterData>>altSecondTransformer())
                .subscribe(new CallbackObserver<List<HotAdapterData>>() {
                    @Override
                    public void onNextValue(List<HotAdapterData> value) {
                        handleChannels(value);
                    }

                    // The Disposable is not stored, so nothing in this class cancels the request.
                    @Override
                    public void doOnSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    public void handleChannels(List<HotAdapterData> data) {
                        HomeContract.HomeDataListener listener = viewRef.get();
                        // A non-null list is delivered even when empty; only null data starts the
                        // cached load, and only while the listener is still present.
                        if (listener != null && data != null) {
                            listener.onHotDataLoaded(data);
                        } else if (listener != null) {//加载缓存
                            loadChannelsOrMessage(refresh);
                        }
                    }

                    @Override
                    public void handleApiError(ApiException ex) {
                        // The cached load starts before the base error handling runs, and unlike
                        // the null-data path it does not check the listener first.
                        loadChannelsOrMessage(refresh);
                        super.handleApiError(ex);
                    }
                });
    }

    /**
     * 加载热门数据，失败或数据为空时把提示交给界面
     */
    public void loadChannelsOrMessage(final boolean refresh) {
        // Second stage: its own failures end in onHotDataError rather than another fallback, so at
        // most two requests are made.
        dataSource.getHotListCached(refresh)
                .compose(ApiTransformers.<List<HotAdapterData>>altSecondTransformer())
                .subscribe(new CallbackObserver<List<HotAdapterData>>() {
                    @Override
                    public void onNextValue(List<HotAdapterData> value) {
                        handleChannels(value);
                    }

                    @Override
                    public void doOnSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    public void handleChannels(List<HotAdapterData> data) {
                        HomeContract.HomeDataListener listener = viewRef.get();
                        // As in the first stage, an empty but non-null list counts as loaded data.
                        if (listener != null && data != null) {
                            listener.onHotDataLoaded(data);
                        } else if (listener != null) {
                            listener.onHotDataError("数据为空");
                        }
                    }

                    @Override
                    public void handleApiError(ApiException ex) {
                        HomeContract.HomeDataListener listener = viewRef.get();
                        if (listener != null) {
                            // The exception message is passed through as the error text.
                            listener.onHotDataError(ex.getMessage());
                        }
                        super.handleApiError(ex);
                    }
                });
    }


    /**
     * 加载视频列表
     */
    public void loadVideos() {
        dataSource.fetchFollowVideos("").compose(ApiTransformers.<List<VideoItemBean>>altSecondTransformer()).subscribe(new CallbackObserver<List<VideoItemBean>>() {
            @Override
            public void onNextValue(List<VideoItemBean> value) {
                handleVideoList(value);
            }

            @Override
            public void doOnSubscribe(io.reactivex.disposables.Disposable d) {

            }

            public void handleVideoList(List<VideoItemBean> data) {
                HomeContract.HomeDataListener listener = viewRef.get();
                // Unlike the channel loaders, an empty video list counts as a failure.
                if (listener != null && data != null && data.size() != 0) {
                    listener.onVideoListLoaded(data);
                } else if (listener != null) {
                    listener.onVideoListError("数据为空");
                }
            }

            @Override
            public void handleApiError(ApiException ex) {
                HomeContract.HomeDataListener listener = viewRef.get();
                if (listener != null) {
                    // An API error reports the same empty-data text as a null or empty list, not
                    // the exception message.
                    listener.onVideoListError("数据为空");
                }
                super.handleApiError(ex);
            }
        });
    }


}
