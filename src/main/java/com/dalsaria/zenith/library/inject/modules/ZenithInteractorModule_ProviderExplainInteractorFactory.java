package com.dalsaria.zenith.library.inject.modules;

import a.a.b_2;
import a.a.d;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithExplainInteractor;

/**
 * Factory for the explain interactor. It calls providerExplainInteractor() on every get() and
 * keeps no instance itself.
 */
public final class ZenithInteractorModule_ProviderExplainInteractorFactory implements b_2<ZenithExplainInteractor> {
    private final ZenithInteractorModule module;

    public ZenithInteractorModule_ProviderExplainInteractorFactory(ZenithInteractorModule module) {
        // The assert runs only when assertions are on. Otherwise a null module shows up later,
        // when get() fails.
        assert module != null;
        this.module = module;
    }

    @Override
    public ZenithExplainInteractor get() {
        return d.a(this.module.providerExplainInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b_2<ZenithExplainInteractor> create(ZenithInteractorModule module) {
        return new ZenithInteractorModule_ProviderExplainInteractorFactory(module);
    }
}
