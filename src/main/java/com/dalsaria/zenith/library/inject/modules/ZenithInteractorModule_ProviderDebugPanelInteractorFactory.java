package com.dalsaria.zenith.library.inject.modules;

import a.a.b_2;
import a.a.d;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithDebugPanelInteractor;

/**
 * Factory for the debug panel interactor. Each get() asks the module again, so it holds no cached
 * instance of its own.
 */
public final class ZenithInteractorModule_ProviderDebugPanelInteractorFactory implements b_2<ZenithDebugPanelInteractor> {
    private final ZenithInteractorModule module;

    public ZenithInteractorModule_ProviderDebugPanelInteractorFactory(ZenithInteractorModule module) {
        // The assert runs only when assertions are on. A null module would otherwise go unnoticed
        // until get() fails.
        assert module != null;
        this.module = module;
    }

    @Override
    public ZenithDebugPanelInteractor get() {
        return d.a(this.module.providerDebugPanelInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b_2<ZenithDebugPanelInteractor> create(ZenithInteractorModule module) {
        return new ZenithInteractorModule_ProviderDebugPanelInteractorFactory(module);
    }
}
