/*
 * Keeps a list of streams per event class. register adds a new stream for a class, and post pushes
 * an event to every stream registered under the event's exact class. A stream obtained from
 * register stays in its list until it is passed to unregister with the same class. The map and its
 * lists are changed only inside synchronized methods, so registering, unregistering and posting
 * never overlap.
 */
package com.dalsaria.haqu.rx.bus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * 按事件类型分发的事件总线：register/observe 得到一个流，post 发给该类型的所有流，unregister 移除
 */
public class RxBus {
    private static final RxBus instance = new RxBus();
    /**
     * Keyed by exact class, so an event whose class is a subclass does not reach streams
     * registered for its parent.
     */
    private final ConcurrentHashMap<Class, List<FlowableProcessor>> subjects = new ConcurrentHashMap<>();

    RxBus() {
    }

    public static RxBus getInstance() {
        return instance;
    }

    public static RxBus get() {
        return instance;
    }

    public synchronized <T> Flowable<T> register(Class<T> type) {
        List<FlowableProcessor> list = subjects.get(type);
        if (list == null) {
            list = new ArrayList<>();
            subjects.put(type, list);
        }
        // Each call makes a new processor, so two registrations of one class get separate streams.
        // toSerialized lets post call onNext from any thread. Events posted before a subscriber
        // subscribes are not replayed.
        FlowableProcessor<T> subject = PublishProcessor.<T>create().toSerialized();
        list.add(subject);
        return subject;
    }

    public <T> Flowable<T> observe(Class<T> type) {
        return register(type);
    }

    public <T> Flowable<T> getSubject(Class<T> type) {
        return register(type);
    }

    public <T> Flowable<T> getObservable(Class<T> type) {
        return register(type);
    }

    public synchronized void unregister(Class type, Flowable subject) {
        List<FlowableProcessor> list = subjects.get(type);
        if (list != null) {
            // remove matches by equals, so the object that register returned must be passed in. An
            // empty list is dropped from the map.
            list.remove(subject);
            if (list.isEmpty()) {
                subjects.remove(type);
            }
        }
    }

    public void setSubject(Class type, Flowable subject) {
        unregister(type, subject);
    }

    public void post(Class type, Flowable subject) {
        unregister(type, subject);
    }

    public synchronized void post(Object event) {
        List<FlowableProcessor> list = subjects.get(event.getClass());
        if (list != null) {
            // Iterates over a copy, so a subscriber that registers or unregisters inside onNext on
            // this thread does not break the loop. A null event throws, and a class with no
            // streams is ignored.
            for (FlowableProcessor subject : new ArrayList<>(list)) {
                subject.onNext(event);
            }
        }
    }
}
