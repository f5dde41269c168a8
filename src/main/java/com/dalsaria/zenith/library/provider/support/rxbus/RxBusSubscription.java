/*
 * Wraps the event stream of one class from the bus so screens can chain operators on it like any
 * Observable. It also records the Disposable of every RestrictedSubscriber that ends up
 * subscribed, so the bus's unregister can cut them all at once. Only observers built from the
 * inner RestrictedSubscriber class are recorded. Other observers subscribed directly are not
 * tracked here.
 */
package com.dalsaria.zenith.library.provider.support.rxbus;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 一种事件的订阅：可像Observable一样变换后由RestrictedSubscriber接收，unregister时释放
 */
public class RxBusSubscription<T> extends Observable<T> {

    private static final String TAG = RxBusSubscription.class.getSimpleName();

    private final Observable<T> events;
    private final List<Disposable> disposables = new ArrayList<>();

    RxBusSubscription(Observable<T> events) {
        this.events = events;
    }

    /**
     * Each subscription goes straight to the filtered bus stream, so every observer gets its own
     * subscription to the subject.
     */
    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        events.subscribe(observer);
    }

    /**
     * Locks on the same monitor as onSubscribe below, so a Disposable cannot be added while the
     * list is being cleared.
     */
    synchronized void dispose() {
        for (Disposable disposable : disposables) {
            disposable.dispose();
        }
        disposables.clear();
    }

    /**
     * 接收者：处理事件时抛出的异常只记录，不会结束订阅
     */
    public abstract class RestrictedSubscriber<R> implements Observer<R> {

        /**
         * With operators such as observeOn in between, this Disposable belongs to the last stage,
         * and disposing it also cancels the stages before it.
         */
        @Override
        public void onSubscribe(Disposable d) {
            // Locks on the enclosing subscription, because that object owns the list. The inner
            // class is not static, so it is created as subscription.new
            // RestrictedSubscriber<...>().
            synchronized (RxBusSubscription.this) {
                disposables.add(d);
            }
        }

        @Override
        public void onNext(R event) {
            // Catching here keeps a failing handler from reaching the stream. The next event is
            // still delivered.
            try {
                onNextCompat(event);
            } catch (Throwable e) {
                Log.e(TAG, "onNextCompat", e);
            }
        }

        /**
         * After an error the Rx stream itself has ended, so nothing more arrives through this
         * observer.
         */
        @Override
        public void onError(Throwable e) {
            Log.e(TAG, "onError", e);
        }

        @Override
        public void onComplete() {
        }

        /**
         * The handler the screens implement. Whatever it throws is only logged.
         */
        public abstract void onNextCompat(R event);
    }
}
