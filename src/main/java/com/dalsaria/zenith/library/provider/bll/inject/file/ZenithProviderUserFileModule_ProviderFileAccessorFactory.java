/*
 * Adapts ZenithProviderUserFileModule.providerFileAccessor() to Dagger's Factory so a component
 * can wrap it in a provider. get() calls the module on each invocation and turns a null result
 * into a NullPointerException with the message below. proxyProviderFileAccessor calls the module
 * directly with no null check.
 */
package com.dalsaria.zenith.library.provider.bll.inject.file;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.dal.file.ZenithFileAccessor;

public final class ZenithProviderUserFileModule_ProviderFileAccessorFactory implements Factory<ZenithFileAccessor> {
    private final ZenithProviderUserFileModule module;

    public ZenithProviderUserFileModule_ProviderFileAccessorFactory(ZenithProviderUserFileModule module) {
        // The assert runs only with assertions enabled; otherwise a null module shows up as a
        // NullPointerException on the first get().
        assert module != null;
        this.module = module;
    }

    @Override
    public ZenithFileAccessor get() {
        return Preconditions.checkNotNull(module.providerFileAccessor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ZenithFileAccessor> create(ZenithProviderUserFileModule module) {
        return new ZenithProviderUserFileModule_ProviderFileAccessorFactory(module);
    }

    /**
     * Proxies {@link ZenithProviderUserFileModule#providerFileAccessor()}.
     */
    public static ZenithFileAccessor proxyProviderFileAccessor(ZenithProviderUserFileModule instance) {
        return instance.providerFileAccessor();
    }
}
