/*
 * SingleObserver built on BaseObserver: onSubscribe and onError are the inherited final methods,
 * and onSuccess passes the value to onSuccessValue, logging anything it throws.
 */
package com.dalsaria.haqu.rx.observer;

import io.reactivex.SingleObserver;

import android.support.annotation.NonNull;
import android.util.Log;

import com.dalsaria.haqu.rx.net.observer.error.ApiException;

/**
 * 单值结果的观察者，子类实现onSuccessValue()
 */

public abstract class CallbackSingleObserver<T> extends BaseObserver implements SingleObserver<T> {
    public abstract void onSuccessValue(@NonNull T t);

    @Override
    public final void onSuccess(@NonNull T t) {
        try {
            onSuccessValue(t);
        } catch (Throwable throwable) {
            Log.e(LOG_TAG, throwable.getMessage());
        }
    }

    /**
     * Empty default, so errors are only logged by BaseObserver.onError unless a subclass overrides
     * this.
     */
    @Override
    public void handleApiError(ApiException e) {

    }
}
