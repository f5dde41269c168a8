/*
 * Wraps providerDebugPanelInteractor() as a Dagger Factory, so every get() forwards to the stored
 * module and rejects a null result.
 */
package com.dalsaria.zenith.library.inject.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithDebugPanelInteractor;

public final class ZenithInteractorModule_ProviderDebugPanelInteractorFactory implements Factory<ZenithDebugPanelInteractor> {
    private final ZenithInteractorModule module;

    public ZenithInteractorModule_ProviderDebugPanelInteractorFactory(ZenithInteractorModule module) {
        // Runs only when the JVM has assertions enabled; otherwise a null module is stored
        // silently, and the first get() fails with a NullPointerException.
        assert module != null;
        this.module = module;
    }

    @Override
    public ZenithDebugPanelInteractor get() {
        return Preconditions.checkNotNull(this.module.providerDebugPanelInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ZenithDebugPanelInteractor> create(ZenithInteractorModule module) {
        return new ZenithInteractorModule_ProviderDebugPanelInteractorFactory(module);
    }
}
