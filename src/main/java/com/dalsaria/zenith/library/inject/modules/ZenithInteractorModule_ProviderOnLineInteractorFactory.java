/*
 * Bridges the module's providerOnLineInteractor() to Dagger's Factory interface, with create() as
 * the static builder.
 */
package com.dalsaria.zenith.library.inject.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;

public final class ZenithInteractorModule_ProviderOnLineInteractorFactory implements Factory<ZenithOnLineInteractor> {
    private final ZenithInteractorModule module;

    public ZenithInteractorModule_ProviderOnLineInteractorFactory(ZenithInteractorModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ZenithOnLineInteractor get() {
        // Calls the module on every request, so two calls return two distinct objects; a null
        // result is turned into a NullPointerException.
        return Preconditions.checkNotNull(this.module.providerOnLineInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ZenithOnLineInteractor> create(ZenithInteractorModule module) {
        return new ZenithInteractorModule_ProviderOnLineInteractorFactory(module);
    }
}
