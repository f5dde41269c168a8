package com.dalsaria.haqu.provider.api;

import a.a.d.d;

/**
 * Stateless shared instance that forwards each item to SettingRepository.onCacheCleared.
 */
final class ClearCacheConsumer implements d {
    public static d get() {
        return INSTANCE;
    }

    private static final ClearCacheConsumer INSTANCE = new ClearCacheConsumer();

    private ClearCacheConsumer() {
    }

    public void a(Object o) {
        // Items must be Void or null, or the cast throws.
        SettingRepository.onCacheCleared((Void) o);
    }
}
