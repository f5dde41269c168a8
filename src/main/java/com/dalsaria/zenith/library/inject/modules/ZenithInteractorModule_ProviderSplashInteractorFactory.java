package com.dalsaria.zenith.library.inject.modules;

import a.a.b_2;
import a.a.d;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithSplashInteractor;

/**
 * Factory for the splash interactor. It sends every get() to providerSplashInteractor() and keeps
 * no cached result.
 */
public final class ZenithInteractorModule_ProviderSplashInteractorFactory implements b_2<ZenithSplashInteractor> {
    private final ZenithInteractorModule module;

    public ZenithInteractorModule_ProviderSplashInteractorFactory(ZenithInteractorModule module) {
        // The assert runs only when assertions are on. Otherwise a null module fails later, when
        // get() runs.
        assert module != null;
        this.module = module;
    }

    @Override
    public ZenithSplashInteractor get() {
        return d.a(this.module.providerSplashInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b_2<ZenithSplashInteractor> create(ZenithInteractorModule module) {
        return new ZenithInteractorModule_ProviderSplashInteractorFactory(module);
    }
}
