/*
 * Shared RxJava Consumer singleton that casts each received value to Void and hands it to
 * SettingRepository.onCacheCleared.
 */
package com.dalsaria.haqu.provider.api;

import io.reactivex.functions.Consumer;

final class CacheRefreshConsumer implements Consumer {
    public static Consumer get() {
        return INSTANCE;
    }

    private static final CacheRefreshConsumer INSTANCE = new CacheRefreshConsumer();

    private CacheRefreshConsumer() {
    }

    public void accept(Object o) {
        SettingRepository.onCacheCleared((Void) o);
    }
}
