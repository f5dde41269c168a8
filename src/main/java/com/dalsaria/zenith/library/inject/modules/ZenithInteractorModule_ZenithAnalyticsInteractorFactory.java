/*
 * Supplies analytics interactors as a Dagger Factory, delegating every get() to the stored module.
 */
package com.dalsaria.zenith.library.inject.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithAnalyticsInteractor;

public final class ZenithInteractorModule_ZenithAnalyticsInteractorFactory implements Factory<ZenithAnalyticsInteractor> {
    private final ZenithInteractorModule module;

    public ZenithInteractorModule_ZenithAnalyticsInteractorFactory(ZenithInteractorModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ZenithAnalyticsInteractor get() {
        // Calls the module method named ZenithAnalyticsInteractor, which has no provider prefix; a
        // null result throws NullPointerException.
        return Preconditions.checkNotNull(this.module.ZenithAnalyticsInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ZenithAnalyticsInteractor> create(ZenithInteractorModule module) {
        return new ZenithInteractorModule_ZenithAnalyticsInteractorFactory(module);
    }
}
