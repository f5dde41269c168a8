/*
 * Runs the two network requests behind the small-video screen and reports their results through
 * SmallVideoContract. The view is held weakly, so every callback first checks it is still alive
 * and otherwise drops the result. resolveVideoUrl fetches the server time, filters it with
 * NonEmptyLongFilter and hands it back with the same item for URL signing. loadVideoList fetches
 * the list for a video id. A failure reaches showLoadError, with true for the time request and
 * false for the list request, and then CallbackObserver's own error handling.
 */
package com.dalsaria.haqu.ui.smallvidedetail;

import com.dalsaria.haqu.provider.api.VideoApi;
import com.dalsaria.haqu.provider.net.http.model.VideoItemBean;
import com.dalsaria.haqu.rx.observer.ApiTransformers;
import com.dalsaria.haqu.rx.observer.CallbackObserver;
import com.dalsaria.haqu.rx.net.observer.error.ApiException;

import java.lang.ref.WeakReference;
import java.util.List;

public class SmallVideoPresenter {
    /**
     * A weak reference, so a pending request does not keep a closed activity alive.
     */
    private final WeakReference<SmallVideoContract.SmallVideoView> viewRef;
    private final VideoApi model;

    public SmallVideoPresenter(SmallVideoContract.SmallVideoView view) {
        viewRef = new WeakReference<SmallVideoContract.SmallVideoView>(view);
        model = new VideoApi();
    }

    /**
     * The bean is captured by the observer and returned unchanged, so the URL is signed for the
     * item that asked for it.
     */
    public void resolveVideoUrl(final VideoItemBean bean) {
        model.fetchServerTime()
                .filter(NonEmptyLongFilter.getInstance())
                .compose(ApiTransformers.<Long>altSecondTransformer())
                .subscribe(new CallbackObserver<Long>() {
                    @Override
                    public void onNextValue(Long time) {
                        SmallVideoContract.SmallVideoView view = viewRef.get();
                        if (view != null) {
                            view.showVideoUrl(time, bean);
                        }
                    }

                    @Override
                    public void handleApiError(ApiException e) {
                        SmallVideoContract.SmallVideoView view = viewRef.get();
                        if (view != null) view.showLoadError( true, e.getMessage());
                        // The view is told first, then the shared error handling in
                        // CallbackObserver runs.
                        super.handleApiError(e);
                    }

                    @Override
                    public void doOnSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }
                });
    }

    /**
     * videoId comes from the intent and is passed on as given; the result replaces the view's list
     * in showVideoList.
     */
    public void loadVideoList(String videoId) {
        model.fetchVideoList(videoId)
                .compose(ApiTransformers.<List<VideoItemBean>>altSecondTransformer())
                .subscribe(new CallbackObserver<List<VideoItemBean>>() {
                    @Override
                    public void onNextValue(List<VideoItemBean> response) {
                        SmallVideoContract.SmallVideoView view = viewRef.get();
                        if (view != null) view.showVideoList(response);
                    }

                    @Override
                    public void handleApiError(ApiException e) {
                        SmallVideoContract.SmallVideoView view = viewRef.get();
                        if (view != null) view.showLoadError( false, e.getMessage());
                        super.handleApiError(e);
                    }

                    @Override
                    public void doOnSubscribe(io.reactivex.disposables.Disposable disposable) {
                    }
                });
    }
}
