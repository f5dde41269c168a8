package com.dalsaria.haqu.rx.observer;

import a.a.o;

import android.support.annotation.NonNull;
import android.util.Log;

import com.dalsaria.haqu.rx.observer.exception.ApiException;

/**
 * 单值结果的观察者，子类实现onSuccessValue()
 */

public abstract class CallbackSingleObserver<T> extends BaseObserver implements o<T> {
    public abstract void onSuccessValue(@NonNull T t);

    @Override
    public final void a(@NonNull T t) {
        try {
            onSuccessValue(t);
        } catch (Throwable throwable) {
            Log.e(LOG_TAG, throwable.getMessage());
        }
    }

    @Override
    public void handleApiError(ApiException e) {

    }
}
