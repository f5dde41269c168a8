/*
 * Gives static access to the net, db and main schedulers from SchedulerBridge, and to transformers
 * that apply them through compose. Each call asks SchedulerBridge again, so the scheduler used is
 * whatever it returns at that moment.
 */
package com.dalsaria.zenith.library.provider.support.bridge.compat;

import com.dalsaria.zenith.library.provider.support.bridge.testable.rx.scheduler.SchedulerBridge;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

/**
 * 常用的调度器与线程切换
 */
public class RxCompat {

    public static Scheduler getSchedulerOnNet() {
        return SchedulerBridge.getNet();
    }

    public static Scheduler getSchedulerOnDb() {
        return SchedulerBridge.getDb();
    }

    public static <T> Scheduler getSchedulerOnMain() {
        return SchedulerBridge.getMain();
    }

    /** 在网络线程订阅 */
    public static <T> ObservableTransformer<T, T> subscribeOnNet() {
        // subscribeOn moves the upstream work to the net scheduler; callbacks stay on that thread
        // unless observableOnMain is also applied.
        return upstream -> upstream.subscribeOn(getSchedulerOnNet());
    }

    /** 在数据库线程订阅 */
    public static <T> ObservableTransformer<T, T> subscribeOnDb() {
        return upstream -> upstream.subscribeOn(getSchedulerOnDb());
    }

    /** 在主线程接收 */
    public static <T> ObservableTransformer<T, T> observableOnMain() {
        // observeOn switches only the operators and observers downstream of this point to the main
        // scheduler.
        return upstream -> upstream.observeOn(getSchedulerOnMain());
    }
}
