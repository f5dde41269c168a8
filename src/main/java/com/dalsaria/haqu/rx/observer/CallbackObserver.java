/*
 * Observer base whose onSubscribe and onError come from BaseObserver, while onNext hands each item
 * to onNextValue and logs, rather than rethrows, anything it throws.
 */
package com.dalsaria.haqu.rx.observer;

import io.reactivex.Observer;

import android.util.Log;

import com.dalsaria.haqu.rx.net.observer.error.ApiException;

/**
 * 子类自己实现onNextValue() 和 onComplete()
 */

public abstract class CallbackObserver<T> extends BaseObserver implements Observer<T> {
    public static final String LOG_TAG2 = CallbackObserver.class.getSimpleName();

    public abstract void onNextValue(T value);

    /**
     * Empty by default, so subclasses override it only when completion matters; m_ runs it with
     * the same catch-and-log guard.
     */
    public void onComplete(){}

    public final void m_() {
        try {
            onComplete();
        } catch (Throwable throwable) {
            Log.e(LOG_TAG2, throwable.getMessage());
        }
    }

    @Override
    public final void onNext(T value) {
        try {
            onNextValue(value);
        } catch (Throwable throwable) {
            Log.e(LOG_TAG2, throwable.getMessage());
        }
    }

    @Override
    public void handleApiError(ApiException e) {

    }
}
