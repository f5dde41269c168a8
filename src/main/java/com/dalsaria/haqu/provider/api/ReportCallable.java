/*
 * Callable holding a picture URL. call() has a new ApkDownloader cache that splash picture and
 * returns null, a result that runVoid in UpdateApi.reportStatistic discards anyway.
 */
package com.dalsaria.haqu.provider.api;

import com.dalsaria.haqu.provider.net.http.download.ApkDownloader;

import java.util.concurrent.Callable;

final class ReportCallable implements Callable {
    private final String picUrl;

    public static Callable create(final String picUrl) {
        return new ReportCallable(picUrl);
    }

    private ReportCallable(final String picUrl) {
        this.picUrl = picUrl;
    }

    public Object call() {
        new ApkDownloader().cacheSplashPic(picUrl);
        return null;
    }
}
