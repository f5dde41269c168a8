/*
 * Supplies an RxJava FlowableTransformer that runs subscription and disposal on a private pool of
 * two threads and delivers results on the Android main thread. The pool never grows past two
 * threads and queues at most 20 waiting tasks.
 */
package com.dalsaria.haqu.util;

import android.support.annotation.NonNull;
import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Publisher;

/**
 * 线程池调度
 */
public class RxSchedulers {
    /**
     * Core and maximum size are both 2, so the keep-alive never retires a thread. When both
     * threads are busy and 20 tasks are waiting, DiscardOldestPolicy silently drops the oldest
     * queued task to admit the new one, so under heavy load some work never runs.
     */
    private static final Executor executor = new ThreadPoolExecutor(2, 2,
            1000, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(20),
            new ThreadFactory() {
                private final AtomicInteger threadCounter = new AtomicInteger(0);
                @Override
                public Thread newThread(@NonNull Runnable task) {
                    // Threads are numbered from 1 in creation order, which makes pool threads
                    // identifiable in logs.
                    String name = "Create a new Thread ---" + threadCounter.incrementAndGet();
                    Log.d("SchedulerBridge", "createNewThread-----------" + name);
                    return new Thread(task, name);
                }
            },new ThreadPoolExecutor.DiscardOldestPolicy());

    private static io.reactivex.Scheduler subscribeScheduler() {
        // Each call wraps the same executor, so all streams share the two threads.
        return io.reactivex.schedulers.Schedulers.from(executor);
    }

    private static io.reactivex.Scheduler mainThreadScheduler() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }

    public static <T> io.reactivex.FlowableTransformer<T, T> applySchedulers() {
        return new io.reactivex.FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(io.reactivex.Flowable<T> upstream) {
                // Applied with compose(), a Flowable then does its work on the pool, and its
                // onNext reaches subscribers on the main thread.
                return upstream.subscribeOn(subscribeScheduler())
                        .unsubscribeOn(subscribeScheduler())
                        .observeOn(mainThreadScheduler());
            }
        };
    }
}
