/*
 * Static accessors: ui and mainThread both return the Android main-thread scheduler, and
 * background returns the io pool meant for blocking work.
 */
package com.dalsaria.haqu.rx.scheduler.provider;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 常用调度器
 */
public class SchedulerProvider {
    public static Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler background() {
        return Schedulers.io();
    }
}
