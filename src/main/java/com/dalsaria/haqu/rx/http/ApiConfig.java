/*
 * Stores schedulers in a SparseArray keyed by an int index. A repeated setScheduler replaces the
 * earlier entry, and getScheduler returns null for an index that was never set. SparseArray is not
 * synchronized, so setup and lookups are meant to happen in a fixed order.
 */
package com.dalsaria.haqu.rx.http;

import android.util.SparseArray;

import io.reactivex.Scheduler;

/**
 * 按编号登记请求所用的调度器
 */
public class ApiConfig {
    private static final ApiConfig instance = new ApiConfig();
    private final SparseArray<Scheduler> schedulers = new SparseArray<>();

    public static ApiConfig getInstance() {
        return instance;
    }

    public void setScheduler(int index, Scheduler scheduler) {
        schedulers.put(index, scheduler);
    }

    public Scheduler getScheduler(int index) {
        return schedulers.get(index);
    }
}
