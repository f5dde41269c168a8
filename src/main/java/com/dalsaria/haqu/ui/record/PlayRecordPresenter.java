/*
 * Loads play records for a View2 held through a WeakReference, which does not keep the view from
 * being collected. Each call to loadRecords starts two independent streams. The first fetches from
 * PlayRecordRepository through a CallbackObserver and reports errors via showError. The second
 * starts from an empty list, maps it through LoadRecordsFunction to PlayRecordManager's stored
 * records and applies the app schedulers. Both streams call showRecords, so the view can receive
 * two lists per load, and the one that arrives last stays displayed. Each delivery first checks
 * that the view still exists.
 */
package com.dalsaria.haqu.ui.record;

import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;

import com.dalsaria.haqu.provider.api.PlayRecordRepository;
import com.dalsaria.haqu.provider.db.model.PlayRecordBean;
import com.dalsaria.haqu.rx.observer.ApiTransformers;
import com.dalsaria.haqu.rx.observer.CallbackObserver;
import com.dalsaria.haqu.rx.net.observer.error.ApiException;
import com.dalsaria.haqu.util.RxSchedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PlayRecordPresenter {
    private final WeakReference<PlayRecordContract.View2> viewRef;
    private final PlayRecordRepository repository;

    public PlayRecordPresenter(PlayRecordContract.View2 view) {
        this.viewRef = new WeakReference<>(view);
        repository = new PlayRecordRepository();
    }

    public void loadRecords() {
        repository.loadPlayRecords().compose(ApiTransformers.<List<PlayRecordBean>>altSecondTransformer()).subscribe(new CallbackObserver<List<PlayRecordBean>>() {
            @Override
            public void onNextValue(List<PlayRecordBean> playRecordBeen) {
                deliverRecords(playRecordBeen);
            }

            @Override
            public void doOnSubscribe(Disposable b) {
            }

            // onNextValue resolves to this inner method rather than the presenter's
            // deliverRecords. Both behave the same way.
            public void deliverRecords(List<PlayRecordBean> records) {
                PlayRecordContract.View2 view = viewRef.get();
                if (view != null) {
                    view.showRecords(records);
                }
            }

            @Override
            public void handleApiError(ApiException e) {
                PlayRecordContract.View2 view = viewRef.get();
                if (view != null) {
                    view.showError(e.getMessage());
                }
                // The view is told about the error before the base observer's own error handling
                // runs.
                super.handleApiError(e);
            }
        });

        // The empty list only seeds the stream: the map step replaces it with the records from
        // PlayRecordManager.
        Flowable.<List<PlayRecordBean>>just(new ArrayList()).compose(ApiTransformers.<List<PlayRecordBean>>flowableFallbackTransformer()).map(LoadRecordsFunction.getInstance()).compose(RxSchedulers.<List<PlayRecordBean>>applySchedulers()).subscribe((io.reactivex.functions.Consumer) records -> deliverRecords((List) records));
    }

    void deliverRecords(List<PlayRecordBean> records) {
        PlayRecordContract.View2 view = viewRef.get();
        if (view != null) {
            view.showRecords(records);
        }
    }
}
