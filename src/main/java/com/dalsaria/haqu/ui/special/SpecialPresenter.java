/*
 * Loads a special-topic series, and a Long from fetchServerTime, through SpecialTopicApi and
 * reports the results to a view callback. loadItems fetches the series and drops responses with no
 * items. During the map step it lets extractItems hand the background to the view, then it
 * delivers the item list. loadVideoId returns the fetched value to the view together with the bean
 * it was given. The view is held weakly, so every callback first checks that it still exists and
 * does nothing otherwise.
 */
package com.dalsaria.haqu.ui.special;

import io.reactivex.disposables.Disposable;

import com.dalsaria.haqu.provider.api.SpecialTopicApi;
import com.dalsaria.haqu.provider.net.http.model.SpecialTopicVideoBean;
import com.dalsaria.haqu.provider.net.http.model.VideoItemBean;
import com.dalsaria.haqu.rx.observer.ApiTransformers;
import com.dalsaria.haqu.rx.observer.CallbackObserver;
import com.dalsaria.haqu.rx.net.observer.error.ApiException;

import java.lang.ref.WeakReference;
import java.util.List;

public class SpecialPresenter {

    /**
     * Held weakly so the presenter never keeps a finished view alive; once the reference is
     * cleared, results and errors are dropped.
     */
    private final WeakReference<SpecialContract.ViewCallback> viewRef;
    private final SpecialTopicApi model;

    public SpecialPresenter(SpecialContract.ViewCallback view) {
        this.viewRef = new WeakReference<>(view);
        model = new SpecialTopicApi();
    }

    /**
     * The filter comes before the map, so for a response with null or empty items neither
     * extractItems nor onBackgroundLoaded runs.
     */
    public void loadItems(String id) {
        model.fetchMgserie(id)
                .filter(NonEmptyItemsPredicate.getInstance())
                .compose(ApiTransformers.<SpecialTopicVideoBean.MgserieBean>altSecondTransformer())
                .map(ItemsExtractor.of(this))
                .compose(ApiTransformers.<List<VideoItemBean>>altDefaultTransformer())
                .compose(ApiTransformers.<List<VideoItemBean>>altSecondTransformer())
                .subscribe(new CallbackObserver<List<VideoItemBean>>() {

                    @Override
                    public void doOnSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNextValue(List<VideoItemBean> videoItemBeen) {
                        // Read the reference again when the result arrives, because the view may
                        // have been collected since the subscription.
                        SpecialContract.ViewCallback callback = viewRef.get();
                        if (callback != null) {
                            callback.onItemsLoaded(videoItemBeen);
                        }
                    }

                    @Override
                    public void handleApiError(ApiException ex) {
                        SpecialContract.ViewCallback callback = viewRef.get();
                        if (callback != null) {
                            callback.onItemsError(ex.getMessage());
                        }
                        // The view is told first, and then the base observer's own error handling
                        // still runs.
                        super.handleApiError(ex);
                    }
                });
    }

    /**
     * Runs inside the map stage through ItemsExtractor, so the background reaches the view before
     * onItemsLoaded for the same response. It uses bean without a check and relies on the upstream
     * filter having passed it.
     */
    List<VideoItemBean> extractItems(SpecialTopicVideoBean.MgserieBean bean) {
        SpecialContract.ViewCallback callback = viewRef.get();
        if (callback != null) {
            callback.onBackgroundLoaded(bean.getBgpic());
        }
        return bean.getItems();
    }

    /**
     * The request does not use bean; it is final only so that the observer can hand it back with
     * the fetched value.
     */
    public void loadVideoId(final VideoItemBean bean) {
        model.fetchServerTime()
                .filter(NonEmptyIdPredicate.getInstance())
                .compose(ApiTransformers.<Long>altSecondTransformer())
                .subscribe(new CallbackObserver<Long>() {
                    @Override
                    public void doOnSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNextValue(Long videoId) {
                        SpecialContract.ViewCallback callback = viewRef.get();
                        if (callback != null) {
                            callback.onVideoIdLoaded(videoId, bean);
                        }
                    }

                    @Override
                    public void handleApiError(ApiException ex) {
                        SpecialContract.ViewCallback callback = viewRef.get();
                        if (callback != null) {
                            callback.onVideoError(ex.getMessage());
                        }
                        super.handleApiError(ex);
                    }
                });
    }

}
