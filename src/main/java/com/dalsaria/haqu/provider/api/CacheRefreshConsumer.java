package com.dalsaria.haqu.provider.api;

import a.a.d.d;

/**
 * Stateless shared instance that forwards each item to SettingRepository.onCacheRefreshed.
 */
final class CacheRefreshConsumer implements d {
    public static d get() {
        return INSTANCE;
    }

    private static final CacheRefreshConsumer INSTANCE = new CacheRefreshConsumer();

    private CacheRefreshConsumer() {
    }

    public void a(Object o) {
        // Items must be Void or null, or the cast throws.
        SettingRepository.onCacheRefreshed((Void) o);
    }
}
