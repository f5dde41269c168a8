/*
 * Adapts providerAwardInteractor() to Dagger's Factory interface; create() builds the factory
 * around a module instance, and get() asks that module for an award interactor.
 */
package com.dalsaria.zenith.library.inject.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithAwardInteractor;

public final class ZenithInteractorModule_ProviderAwardInteractorFactory implements Factory<ZenithAwardInteractor> {
    private final ZenithInteractorModule module;

    public ZenithInteractorModule_ProviderAwardInteractorFactory(ZenithInteractorModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ZenithAwardInteractor get() {
        // Nothing is cached, so each call yields a new interactor; a null from the module throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.providerAwardInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ZenithAwardInteractor> create(ZenithInteractorModule module) {
        return new ZenithInteractorModule_ProviderAwardInteractorFactory(module);
    }
}
