/*
 * Wraps providerUserInteractor() as a Dagger Factory, so every get() delegates to the held module
 * and rejects a null result.
 */
package com.dalsaria.zenith.library.inject.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

public final class ZenithInteractorModule_ProviderUserInteractorFactory implements Factory<ZenithUserInteractor> {
    private final ZenithInteractorModule module;

    public ZenithInteractorModule_ProviderUserInteractorFactory(ZenithInteractorModule module) {
        // Effective only with assertions enabled; otherwise a null module is stored, and get()
        // later throws NullPointerException when it calls the module.
        assert module != null;
        this.module = module;
    }

    @Override
    public ZenithUserInteractor get() {
        return Preconditions.checkNotNull(this.module.providerUserInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ZenithUserInteractor> create(ZenithInteractorModule module) {
        return new ZenithInteractorModule_ProviderUserInteractorFactory(module);
    }
}
