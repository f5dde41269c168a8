/*
 * Fetches one page of discovery data per loadPage call and turns the result into at most one view
 * callback. The view is held weakly and looked up again at each step, so a view that has been
 * collected receives nothing. Successful responses pass their series list through a scheduler hop
 * before dispatchResult picks onSuccess, onEnd or onError; API errors go straight to onError.
 */
package com.dalsaria.haqu.ui.discovery;

import io.reactivex.Flowable;

import com.dalsaria.haqu.provider.api.DiscoveryApi;
import com.dalsaria.haqu.provider.net.http.model.DiscoveryBean;
import com.dalsaria.haqu.rx.net.observer.error.ApiException;
import com.dalsaria.haqu.rx.observer.ApiTransformers;
import com.dalsaria.haqu.rx.observer.CallbackObserver;
import com.dalsaria.haqu.util.RxSchedulers;

import java.lang.ref.WeakReference;
import java.util.List;

class DiscoveryPresenter {
    private final WeakReference<DiscoveryContract.DiscoveryView> viewRef;

    public DiscoveryPresenter(DiscoveryContract.DiscoveryView view) {
        viewRef = new WeakReference<>(view);
        repository = new DiscoveryApi();
    }

    private final DiscoveryApi repository;

    public void loadPage(int page) {
        repository.fetchDiscovery(page).compose(ApiTransformers.altSecondTransformer())
                .subscribe(new CallbackObserver<DiscoveryBean>() {
                    @Override
                    public void doOnSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNextValue(DiscoveryBean bean) {
                        if (viewRef.get() != null) {
                            filterAndDispatch(bean.getMgserie(), page);
                        }
                    }

                    @Override
                    public void handleApiError(ApiException apiException) {
                        DiscoveryContract.DiscoveryView view = viewRef.get();
                        if (view != null) {
                            // A null exception message is replaced by a fixed fallback text, so
                            // the view gets a non-null string on this path.
                            view.onError(apiException.getMessage() == null ? "未知错误" : apiException.getMessage());
                        }
                        super.handleApiError(apiException);
                    }
                });
    }

    private void filterAndDispatch(List items, int page) {
        // Null lists go straight to dispatchResult so it can report the page as empty.
        if (items == null) {
            dispatchResult(null, page, null);
            return;
        }
        // The map passes the list through unchanged; dispatchResult then runs on whatever threads
        // RxSchedulers.applySchedulers sets up.
        Flowable.just(items).map(i -> {
            if (i == null) {
                return null;
            }
            return (List) i;
        }).compose(RxSchedulers.applySchedulers()).subscribe(o -> dispatchResult(items, page, (List) o));
    }


    /**
     * A non-empty list goes to onSuccess, while an empty or null list ends paging when page is
     * above 1 and is reported as an error on page 1. A null list fails the first check at
     * allFeedItems before oldItems.size() is reached, because both arguments are null together.
     */
    void dispatchResult(List oldItems, int page, List allFeedItems) {
        DiscoveryContract.DiscoveryView view = viewRef.get();
        if (view != null && allFeedItems != null && oldItems.size() != 0) {
            view.onSuccess(allFeedItems);
        } else if (view != null && (allFeedItems == null || allFeedItems.size() == 0) && page > 1) {
            view.onEnd();
        } else if (view != null) {
            view.onError("数据为空");
        }
    }
}
