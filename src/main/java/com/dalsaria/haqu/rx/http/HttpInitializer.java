/*
 * Fills ApiConfig with three schedulers under fixed indexes. It must run before anything looks
 * these indexes up, or the lookups return null.
 */
package com.dalsaria.haqu.rx.http;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 登记ApiTransformers用到的调度器：34617 网络请求，4997 本地读写，14211 主线程
 */
public class HttpInitializer {
    public static void init() {
        ApiConfig.getInstance().setScheduler(34617, Schedulers.io());
        // single() is one shared thread, so all work using this index runs one task at a time, in
        // submission order.
        ApiConfig.getInstance().setScheduler(4997, Schedulers.single());
        ApiConfig.getInstance().setScheduler(14211, AndroidSchedulers.mainThread());
    }
}
