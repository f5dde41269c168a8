/*
 * Loads saved play records off the caller through the shared PlayRecordCallable. It applies
 * altFallbackTransformer, whereas the other local reads here use fallbackTransformer.
 */
package com.dalsaria.haqu.provider.api;

import io.reactivex.Observable;

import com.dalsaria.haqu.provider.base.BaseApi;
import com.dalsaria.haqu.provider.db.model.PlayRecordBean;
import com.dalsaria.haqu.rx.observer.ApiTransformers;

import java.util.List;

public class PlayRecordRepository extends BaseApi {

    public Observable<List<PlayRecordBean>> loadPlayRecords() {
        return runAsync(PlayRecordCallable.getInstance())
                .compose(ApiTransformers.altFallbackTransformer());
    }
}
