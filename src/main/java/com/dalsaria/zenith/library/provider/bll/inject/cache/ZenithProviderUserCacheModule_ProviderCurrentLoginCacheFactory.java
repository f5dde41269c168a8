/*
 * Adapts ZenithProviderUserCacheModule to the Factory interface: create wraps a module, and each
 * get asks that module for a new login cache. The factory does no caching of its own, so whether
 * callers share one cache depends on how this factory is wrapped.
 */
package com.dalsaria.zenith.library.provider.bll.inject.cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.cache.ZenithCurrentLoginCache;

public final class ZenithProviderUserCacheModule_ProviderCurrentLoginCacheFactory implements Factory<ZenithCurrentLoginCache> {
    private final ZenithProviderUserCacheModule module;

    public ZenithProviderUserCacheModule_ProviderCurrentLoginCacheFactory(
            ZenithProviderUserCacheModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ZenithCurrentLoginCache get() {
        // checkNotNull throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(
                module.providerCurrentLoginCache(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ZenithCurrentLoginCache> create(
            ZenithProviderUserCacheModule module) {
        return new ZenithProviderUserCacheModule_ProviderCurrentLoginCacheFactory(module);
    }

}
