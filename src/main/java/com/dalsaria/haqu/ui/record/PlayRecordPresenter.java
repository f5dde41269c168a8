package com.dalsaria.haqu.ui.record;

import a.a.b.b;
import a.a.c_2;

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
    /**
     * Holds the view weakly so pending loads do not keep the fragment alive; results after
     * collection are dropped.
     */
    private final WeakReference<PlayRecordContract.View2> viewRef;
    private final PlayRecordRepository repository;

    public PlayRecordPresenter(PlayRecordContract.View2 view) {
        this.viewRef = new WeakReference<>(view);
        repository = new PlayRecordRepository();
    }

    /**
     * Two loads run per call: one through the repository and one from the local manager, so the
     * view may receive showRecords twice.
     */
    public void loadRecords() {
        repository.loadPlayRecords().a(ApiTransformers.<List<PlayRecordBean>>altSecondTransformer()).a(new CallbackObserver<List<PlayRecordBean>>() {
            @Override
            public void onNextValue(List<PlayRecordBean> playRecordBeen) {
                deliverRecords(playRecordBeen);
            }

            @Override
            public void doOnSubscribe(b b) {
            }

            public void deliverRecords(List<PlayRecordBean> records) {
                PlayRecordContract.View2 view = viewRef.get();
                if (view != null) {
                    view.showRecords(records);
                }
            }

            @Override
            public void handleApiError(ApiException e) {
                // Errors reach the view only while it is alive; the base handling runs either way.
                PlayRecordContract.View2 view = viewRef.get();
                if (view != null) {
                    view.showError(e.getMessage());
                }
                super.handleApiError(e);
            }
        });

        // An empty list only starts the chain; LoadRecordsFunction replaces it with the stored
        // records before delivery.
        c_2.a(new ArrayList()).a(ApiTransformers.<List<PlayRecordBean>>flowableFallbackTransformer()).a(LoadRecordsFunction.getInstance()).a(RxSchedulers.<List<PlayRecordBean>>applySchedulers()).a((a.a.d.d) records -> deliverRecords((List) records));
    }

    void deliverRecords(List<PlayRecordBean> records) {
        PlayRecordContract.View2 view = viewRef.get();
        if (view != null) {
            view.showRecords(records);
        }
    }
}
