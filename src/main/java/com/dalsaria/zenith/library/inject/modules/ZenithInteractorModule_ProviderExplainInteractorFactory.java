/*
 * Turns the module's providerExplainInteractor() into a Dagger Factory that can be built through
 * create() and fetched with get().
 */
package com.dalsaria.zenith.library.inject.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithExplainInteractor;

public final class ZenithInteractorModule_ProviderExplainInteractorFactory implements Factory<ZenithExplainInteractor> {
    private final ZenithInteractorModule module;

    public ZenithInteractorModule_ProviderExplainInteractorFactory(ZenithInteractorModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ZenithExplainInteractor get() {
        // Each call reaches the module afresh and receives a new instance; Preconditions throws
        // NullPointerException if the module returns null.
        return Preconditions.checkNotNull(this.module.providerExplainInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ZenithExplainInteractor> create(ZenithInteractorModule module) {
        return new ZenithInteractorModule_ProviderExplainInteractorFactory(module);
    }
}
