package com.dalsaria.zenith.library.inject.modules;

import a.a.b_2;
import a.a.d;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithAwardInteractor;

/**
 * Factory for the award interactor. It hands every get() call to the module's
 * providerAwardInteractor().
 */
public final class ZenithInteractorModule_ProviderAwardInteractorFactory implements b_2<ZenithAwardInteractor> {
    private final ZenithInteractorModule module;

    public ZenithInteractorModule_ProviderAwardInteractorFactory(ZenithInteractorModule module) {
        // The assert runs only when assertions are on. Otherwise a null module fails later, at
        // get().
        assert module != null;
        this.module = module;
    }

    @Override
    public ZenithAwardInteractor get() {
        return d.a(this.module.providerAwardInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b_2<ZenithAwardInteractor> create(ZenithInteractorModule module) {
        return new ZenithInteractorModule_ProviderAwardInteractorFactory(module);
    }
}
