/*
 * Adapts providerSplashInteractor() to a Dagger Factory; the wrapped module is final and fixed
 * when create() or the constructor runs.
 */
package com.dalsaria.zenith.library.inject.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithSplashInteractor;

public final class ZenithInteractorModule_ProviderSplashInteractorFactory implements Factory<ZenithSplashInteractor> {
    private final ZenithInteractorModule module;

    public ZenithInteractorModule_ProviderSplashInteractorFactory(ZenithInteractorModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ZenithSplashInteractor get() {
        // Builds a new splash interactor per call; a null return throws NullPointerException
        // carrying this message.
        return Preconditions.checkNotNull(this.module.providerSplashInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ZenithSplashInteractor> create(ZenithInteractorModule module) {
        return new ZenithInteractorModule_ProviderSplashInteractorFactory(module);
    }
}
