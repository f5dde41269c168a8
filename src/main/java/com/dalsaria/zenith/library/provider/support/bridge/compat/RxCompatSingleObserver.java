/*
 * Bridges RxJava's SingleObserver to compat callbacks: the emitted value goes to the subclass's
 * onSuccessCompat, and anything that handler throws is logged. Subclasses must implement
 * onSubscribeCompat and onSuccessCompat.
 */
package com.dalsaria.zenith.library.provider.support.bridge.compat;

import io.reactivex.disposables.Disposable;
import io.reactivex.SingleObserver;

import com.dalsaria.xlog.XLog;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;

public abstract class RxCompatSingleObserver<T>
        extends RxCompatBaseObserver implements SingleObserver<T> {

    /**
     * Declared final so subclasses cannot bypass the logging wrapper.
     */
    @Override
    public final void onSuccess(T value) {
        try {
            onSuccessCompat(value);
        } catch (Throwable e) {
            // Errors thrown by the subclass handler are only logged, not propagated
            XLog.e(RXCOMPAT_OBSERVER_TAG, e);
        }
    }

    /**
     * Empty default, so subclasses override it only when they need error handling.
     */
    @Override
    public void onErrorCompat(RxCompatException e) {

    }

    @Override
    public abstract void onSubscribeCompat(Disposable d);

    public abstract void onSuccessCompat(T t);
}
