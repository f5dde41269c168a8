/*
 * Wraps one non-null value of any type together with the timestamp passed to the ZenithBaseComb
 * constructor, so a single result travels like the other combs.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.comb;

import android.support.annotation.NonNull;

public class ZenithBaseSingleComb<T> extends ZenithBaseComb {

    @NonNull
    private T obj;

    public ZenithBaseSingleComb(@NonNull T obj, Long timestamp) {
        super(timestamp);
        this.obj = obj;
    }

    @NonNull
    public T getObj() {
        return obj;
    }
}
