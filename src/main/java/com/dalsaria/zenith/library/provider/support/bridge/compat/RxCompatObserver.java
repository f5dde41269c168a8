/*
 * Observer whose final onNext and onComplete pass control to onNextCompat and onCompleteCompat.
 * Anything those handlers throw is logged and not rethrown, so the stream does not see it.
 */
package com.dalsaria.zenith.library.provider.support.bridge.compat;

import com.dalsaria.xlog.XLog;

import io.reactivex.Observer;

/**
 * Observer：onNext与onComplete转给onNextCompat与onCompleteCompat，其中抛出的异常只记录
 */
public abstract class RxCompatObserver<T> extends RxCompatBaseObserver implements Observer<T> {

    @Override
    public final void onNext(T t) {
        try {
            // A throwing handler is only logged; this method does not call onError.
            onNextCompat(t);
        } catch (Throwable e) {
            XLog.e(RXCOMPAT_OBSERVER_TAG, e);
        }
    }

    @Override
    public final void onComplete() {
        try {
            onCompleteCompat();
        } catch (Throwable e) {
            XLog.e(RXCOMPAT_OBSERVER_TAG, e);
        }
    }

    public abstract void onNextCompat(T t);

    /**
     * Optional hook that does nothing by default.
     */
    public void onCompleteCompat() {
    }
}
