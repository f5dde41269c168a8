/*
 * Callable holding a Context and a name string. call() passes both to
 * SettingRepository.postFeedback and returns its result, so nothing is sent until the callable is
 * invoked.
 */
package com.dalsaria.haqu.provider.api;

import android.content.Context;

import java.util.concurrent.Callable;

final class ContextIdCallable implements Callable {
    private final Context context;

    private final String name;

    public static Callable create(final Context context, final String name) {
        return new ContextIdCallable(context, name);
    }

    private ContextIdCallable(final Context context, final String name) {
        this.context = context;
        this.name = name;
    }

    public Object call() {
        return SettingRepository.postFeedback(context, name);
    }
}
