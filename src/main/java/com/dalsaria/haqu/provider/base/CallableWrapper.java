package com.dalsaria.haqu.provider.base;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

/**
 * Defers the wrapped callable until call() runs, then hands its result to Observable.just.
 */
final class CallableWrapper implements Callable {
    private final Callable callable;

    public static Callable create(final Callable callable) {
        return new CallableWrapper(callable);
    }

    private CallableWrapper(final Callable callable) {
        this.callable = callable;
    }

    @Override
    public Object call() throws Exception {
        // Any exception from the wrapped callable propagates out of call() unchanged.
        return Observable.just(callable.call());
    }
}
