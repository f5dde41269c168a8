package com.dalsaria.haqu.util;

import android.support.annotation.NonNull;
import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.a.b;

/**
 * 线程池调度
 */
public class RxSchedulers {
    private static final Executor executor = new ThreadPoolExecutor(2, 2,
            1000, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(20),
            new ThreadFactory() {
                private final AtomicInteger threadCounter = new AtomicInteger(0);
                @Override
                public Thread newThread(@NonNull Runnable task) {
                    String name = "Create a new Thread ---" + threadCounter.incrementAndGet();
                    Log.d("SchedulerBridge", "createNewThread-----------" + name);
                    return new Thread(task, name);
                }
            },new ThreadPoolExecutor.DiscardOldestPolicy());

    private static a.a.m subscribeScheduler() {
        return a.a.h.a_2.a(executor);
    }

    private static a.a.m mainThreadScheduler() {
        return a.a.a.b.a_2.a();
    }

    public static <T> a.a.f_2<T, T> applySchedulers() {
        return new a.a.f_2<T, T>() {
            @Override
            public b<T> a(a.a.c_2<T> upstream) {
                return upstream.c(subscribeScheduler())
                        .b(subscribeScheduler())
                        .a(mainThreadScheduler());
            }
        };
    }
}
