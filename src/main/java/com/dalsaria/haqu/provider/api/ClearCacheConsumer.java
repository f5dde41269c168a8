/*
 * Shared RxJava Consumer singleton that casts each value to Void and passes it to
 * SettingRepository.onCacheCleared, the same call CacheRefreshConsumer makes.
 */
package com.dalsaria.haqu.provider.api;

import io.reactivex.functions.Consumer;

final class ClearCacheConsumer implements Consumer {
    public static Consumer get() {
        return INSTANCE;
    }

    private static final ClearCacheConsumer INSTANCE = new ClearCacheConsumer();

    private ClearCacheConsumer() {
    }

    public void accept(Object o) {
        SettingRepository.onCacheCleared((Void) o);
    }
}
