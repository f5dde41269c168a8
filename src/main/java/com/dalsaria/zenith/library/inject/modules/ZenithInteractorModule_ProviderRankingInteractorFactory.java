/*
 * Serves ranking interactors through Dagger's Factory interface by delegating each get() to
 * providerRankingInteractor() on the held module.
 */
package com.dalsaria.zenith.library.inject.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithRankingInteractor;

public final class ZenithInteractorModule_ProviderRankingInteractorFactory implements Factory<ZenithRankingInteractor> {
    private final ZenithInteractorModule module;

    public ZenithInteractorModule_ProviderRankingInteractorFactory(ZenithInteractorModule module) {
        // Checked only when assertions are enabled, so a null module can slip through here and
        // fail later inside get().
        assert module != null;
        this.module = module;
    }

    @Override
    public ZenithRankingInteractor get() {
        return Preconditions.checkNotNull(this.module.providerRankingInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ZenithRankingInteractor> create(ZenithInteractorModule module) {
        return new ZenithInteractorModule_ProviderRankingInteractorFactory(module);
    }
}
