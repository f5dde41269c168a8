package com.dalsaria.haqu.rx.observer;

import a.a.l;

import android.util.Log;

import com.dalsaria.haqu.rx.observer.exception.ApiException;

/**
 * 子类自己实现onNextValue() 和 onComplete()
 */

public abstract class CallbackObserver<T> extends BaseObserver implements l<T> {
    /**
     * Separate tag so logs from this class differ from BaseObserver's.
     */
    public static final String LOG_TAG2 = CallbackObserver.class.getSimpleName();

    public abstract void onNextValue(T value);

    /**
     * Default is a no-op; override only when completion matters.
     */
    public void onComplete(){}

    @Override
    public final void m_() {
        try {
            onComplete();
        } catch (Throwable throwable) {
            Log.e(LOG_TAG2, throwable.getMessage());
        }
    }

    @Override
    public final void a_(T value) {
        try {
            onNextValue(value);
        } catch (Throwable throwable) {
            Log.e(LOG_TAG2, throwable.getMessage());
        }
    }

    @Override
    public void handleApiError(ApiException e) {

    }
}
