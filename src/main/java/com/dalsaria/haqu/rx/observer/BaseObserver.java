/*
 * Shared base for the app's RxJava observers. onSubscribe and onError are final and route to the
 * abstract doOnSubscribe and handleApiError, catching and logging anything those throw so that a
 * subclass failure does not escape from these methods.
 */
package com.dalsaria.haqu.rx.observer;

import android.support.annotation.NonNull;
import android.util.Log;

import com.dalsaria.haqu.network.NetworkErrors;
import com.dalsaria.haqu.rx.net.observer.error.ApiException;

/**
 * 可被实现为CallbackObserver和CallbackSingleObserver的基础类
 */

public abstract class BaseObserver<T> {
    public static final String LOG_TAG = BaseObserver.class.getSimpleName();

    public abstract void doOnSubscribe(@NonNull io.reactivex.disposables.Disposable disposable);

    /**
     * 异常处理
     *
     * @param e 异常信息
     */
    public abstract void handleApiError(ApiException e);

    /**
     * 订阅回调，转交给doOnSubscribe
     *
     * @param s 订阅句柄
     */
    public final void onSubscribe(@NonNull io.reactivex.disposables.Disposable s) {
        try {
            doOnSubscribe(s);
        } catch (Throwable throwable) {
            Log.e(LOG_TAG, throwable.getMessage());
        }
    }

    /**
     * 错误回调，包装成ApiException后交给handleApiError
     *
     * @param e 异常
     */
    public final void onError(Throwable e) {
        // Every error is turned into an ApiException: existing ones pass through unchanged,
        // network failures get code 10061874 with a fixed message and the original throwable
        // passed along, and anything else is wrapped.
        ApiException apiException;
        if (e instanceof ApiException) {
            apiException = (ApiException) e;
        } else if (NetworkErrors.isNetworkError(e)) {
            apiException = new ApiException(10061874, "网络有点不对劲>_<!!", e);
        } else {
            apiException = new ApiException(e);
        }
        try {
            handleApiError(apiException);
        } catch (Throwable localThrowable) {
            Log.e(LOG_TAG, localThrowable.getMessage());
        }
        // Logged after handleApiError, whether or not it threw.
        Log.e(LOG_TAG, apiException.getMessage());
        Log.e(LOG_TAG, apiException.getCause().getMessage());
    }
}
