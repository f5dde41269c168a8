package com.dalsaria.zenith.library.inject.modules;

import a.a.b_2;
import a.a.d;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;

/**
 * Factory for the online interactor. It hands each get() to providerOnLineInteractor() and stores
 * nothing besides the module.
 */
public final class ZenithInteractorModule_ProviderOnLineInteractorFactory implements b_2<ZenithOnLineInteractor> {
    private final ZenithInteractorModule module;

    public ZenithInteractorModule_ProviderOnLineInteractorFactory(ZenithInteractorModule module) {
        // The assert runs only when assertions are on. Otherwise a null module fails later, when
        // get() is called.
        assert module != null;
        this.module = module;
    }

    @Override
    public ZenithOnLineInteractor get() {
        return d.a(this.module.providerOnLineInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b_2<ZenithOnLineInteractor> create(ZenithInteractorModule module) {
        return new ZenithInteractorModule_ProviderOnLineInteractorFactory(module);
    }
}
