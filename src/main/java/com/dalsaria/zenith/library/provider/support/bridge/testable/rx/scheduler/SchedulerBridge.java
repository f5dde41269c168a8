/*
 * Hands out the schedulers used for network work, database work and the Android main thread,
 * through one getter each. The three fields are created together by initialize(), and each getter
 * calls it first when its own field is still null, so callers never need to call initialize()
 * themselves.
 */
package com.dalsaria.zenith.library.provider.support.bridge.testable.rx.scheduler;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 网络、数据库、主线程的调度器；测试时可通过RxJavaPlugins/RxAndroidPlugins替换
 */
public class SchedulerBridge {

    private static Scheduler net;
    private static Scheduler db;
    private static Scheduler main;

    /**
     * Sets all three fields in one go. A later call therefore replaces every scheduler handed out
     * before, not only the one that was missing.
     */
    public static void initialize() {
        net = Schedulers.io();
        db = Schedulers.single();
        main = AndroidSchedulers.mainThread();
    }

    public static Scheduler getNet() {
        // Lazy start: the first getter used fills in net, db and main together.
        if (net == null) {
            initialize();
        }
        return net;
    }

    public static Scheduler getDb() {
        if (db == null) {
            initialize();
        }
        return db;
    }

    public static Scheduler getMain() {
        if (main == null) {
            initialize();
        }
        return main;
    }
}
