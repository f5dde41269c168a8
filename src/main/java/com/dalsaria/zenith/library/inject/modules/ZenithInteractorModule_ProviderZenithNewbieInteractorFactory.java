/*
 * Presents the module's providerZenithNewbieInteractor() as a Dagger Factory, built with create()
 * and queried through get().
 */
package com.dalsaria.zenith.library.inject.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithNewbieInteractor;

public final class ZenithInteractorModule_ProviderZenithNewbieInteractorFactory implements Factory<ZenithNewbieInteractor> {
    private final ZenithInteractorModule module;

    public ZenithInteractorModule_ProviderZenithNewbieInteractorFactory(ZenithInteractorModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ZenithNewbieInteractor get() {
        // Depends on the exact module method name providerZenithNewbieInteractor; each call makes
        // a new interactor and throws on null.
        return Preconditions.checkNotNull(this.module.providerZenithNewbieInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ZenithNewbieInteractor> create(ZenithInteractorModule module) {
        return new ZenithInteractorModule_ProviderZenithNewbieInteractorFactory(module);
    }
}
