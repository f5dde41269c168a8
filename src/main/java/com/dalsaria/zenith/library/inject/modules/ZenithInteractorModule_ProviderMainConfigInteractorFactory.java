/*
 * Exposes providerMainConfigInteractor() through Dagger's Factory interface; the module is fixed
 * at construction and consulted on every get().
 */
package com.dalsaria.zenith.library.inject.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithMainConfigInteractor;

public final class ZenithInteractorModule_ProviderMainConfigInteractorFactory implements Factory<ZenithMainConfigInteractor> {
    private final ZenithInteractorModule module;

    public ZenithInteractorModule_ProviderMainConfigInteractorFactory(ZenithInteractorModule module) {
        // Guards only under assertions; without -ea a null module passes and the later dereference
        // in get() throws NullPointerException instead.
        assert module != null;
        this.module = module;
    }

    @Override
    public ZenithMainConfigInteractor get() {
        return Preconditions.checkNotNull(this.module.providerMainConfigInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ZenithMainConfigInteractor> create(ZenithInteractorModule module) {
        return new ZenithInteractorModule_ProviderMainConfigInteractorFactory(module);
    }
}
