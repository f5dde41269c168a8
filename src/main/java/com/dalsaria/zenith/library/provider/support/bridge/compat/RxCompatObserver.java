package com.dalsaria.zenith.library.provider.support.bridge.compat;

import com.dalsaria.xlog.a_2;

import io.reactivex.Observer;

/**
 * Observer：onNext与onComplete转给onNextCompat与onCompleteCompat，其中抛出的异常只记录
 */
public abstract class RxCompatObserver<T> extends RxCompatBaseObserver implements Observer<T> {

    @Override
    public final void onNext(T t) {
        try {
            onNextCompat(t);
        } catch (Throwable e) {
            a_2.a(RXCOMPAT_OBSERVER_TAG, e);
        }
    }

    @Override
    public final void onComplete() {
        try {
            onCompleteCompat();
        } catch (Throwable e) {
            a_2.a(RXCOMPAT_OBSERVER_TAG, e);
        }
    }

    public abstract void onNextCompat(T t);

    public void onCompleteCompat() {
    }
}
