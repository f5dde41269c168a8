/*
 * Callable holding an Android Context. Only when call() runs does it invoke
 * SettingRepository.deleteCache with that context, returning whatever that call returns.
 */
package com.dalsaria.haqu.provider.api;

import android.content.Context;

import java.util.concurrent.Callable;

final class ContextCallable implements Callable {
    private final Context context;

    public static Callable create(final Context context) {
        return new ContextCallable(context);
    }

    private ContextCallable(final Context context) {
        this.context = context;
    }

    public Object call() {
        return SettingRepository.deleteCache(context);
    }
}
