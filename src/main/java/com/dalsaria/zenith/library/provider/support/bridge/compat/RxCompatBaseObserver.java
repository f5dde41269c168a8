/*
 * Base class for the project's observers. Its final onSubscribe and onError pass control to
 * onSubscribeCompat and onErrorCompat, so subclasses can only hook in there. Every error reaches
 * the handler as an RxCompatException, and anything the handler throws is logged instead of
 * rethrown.
 */
package com.dalsaria.zenith.library.provider.support.bridge.compat;

import com.dalsaria.xlog.XLog;
import com.dalsaria.zenith.library.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.disposables.Disposable;

/**
 * Observer基类：订阅与错误转给onSubscribeCompat与onErrorCompat，错误统一为RxCompatException
 */
public abstract class RxCompatBaseObserver {

    public static final String RXCOMPAT_OBSERVER_TAG = "RxCompatObserver";

    public final void onSubscribe(Disposable d) {
        onSubscribeCompat(d);
    }

    public final void onError(Throwable e) {
        try {
            // An RxCompatException passes through unchanged and keeps its server code; any other
            // throwable is wrapped with code -1.
            onErrorCompat(e instanceof RxCompatException ? (RxCompatException) e : new RxCompatException(e));
        } catch (Throwable t) {
            // An exception from the handler is logged and not rethrown, so it never leaves this
            // method.
            XLog.e(RXCOMPAT_OBSERVER_TAG, t);
        }
    }

    public abstract void onSubscribeCompat(Disposable d);

    /**
     * The default only logs; override it to react to errors.
     */
    public void onErrorCompat(RxCompatException e) {
        XLog.e(RXCOMPAT_OBSERVER_TAG, e);
    }
}
