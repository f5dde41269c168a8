/*
 * A process-wide event bus. post() pushes any object into one shared subject, and register()
 * returns a RxBusSubscription that sees only the events of one class. The map of live
 * subscriptions is guarded by this instance's lock. unregister() removes an entry from it and
 * disposes every observer that the subscription collected.
 */
package com.dalsaria.zenith.library.provider.support.rxbus;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线：post的事件分发给按事件类型register的订阅
 */
public class RxBus2 {

    private static final String TAG = RxBus2.class.getSimpleName();
    private static boolean debug;

    /**
     * The holder idiom builds the instance on the first get(), and class loading makes that
     * creation happen once.
     */
    private static class Holder {
        private static final RxBus2 INSTANCE = new RxBus2();
    }

    public static RxBus2 get() {
        return Holder.INSTANCE;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    /**
     * A PublishSubject has no replay, so a subscriber only receives events posted after it
     * subscribed. toSerialized() makes concurrent post() calls reach observers one at a time.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final Map<Class<?>, List<RxBusSubscription<?>>> subscriptions = new HashMap<>();

    public void post(Object event) {
        if (debug) {
            Log.d(TAG, "post: " + event);
        }
        bus.onNext(event);
    }

    /**
     * ofType keeps events that are instances of eventClass, subclasses included. Each call creates
     * a new subscription, even when the same class was registered before.
     */
    public synchronized <T> RxBusSubscription<T> register(Class<T> eventClass) {
        RxBusSubscription<T> subscription = new RxBusSubscription<>(bus.ofType(eventClass));
        List<RxBusSubscription<?>> list = subscriptions.get(eventClass);
        if (list == null) {
            list = new ArrayList<>();
            subscriptions.put(eventClass, list);
        }
        list.add(subscription);
        return subscription;
    }

    /**
     * The class's list is dropped once its last subscription is removed. The subscription is
     * disposed even when it was not found in the map.
     */
    public synchronized void unregister(Class<?> eventClass, RxBusSubscription<?> subscription) {
        List<RxBusSubscription<?>> list = subscriptions.get(eventClass);
        if (list != null && list.remove(subscription) && list.isEmpty()) {
            subscriptions.remove(eventClass);
        }
        subscription.dispose();
    }
}
