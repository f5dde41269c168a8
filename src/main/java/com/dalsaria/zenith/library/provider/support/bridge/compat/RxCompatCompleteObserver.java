/*
 * Observer that ignores every item and leaves subclasses to implement only the completion
 * callback.
 */
package com.dalsaria.zenith.library.provider.support.bridge.compat;

/**
 * 只关心完成的Observer
 */
public abstract class RxCompatCompleteObserver<T> extends RxCompatObserver<T> {

    @Override
    public final void onNextCompat(T t) {
    }

    @Override
    public abstract void onCompleteCompat();
}
