package com.dalsaria.zenith.library.inject.modules;

import a.a.b_2;
import a.a.d;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithAnalyticsInteractor;

/**
 * Factory for the analytics interactor. It calls the module method named
 * ZenithAnalyticsInteractor(), which has no "provider" prefix.
 */
public final class ZenithInteractorModule_ZenithAnalyticsInteractorFactory implements b_2<ZenithAnalyticsInteractor> {
    private final ZenithInteractorModule module;

    public ZenithInteractorModule_ZenithAnalyticsInteractorFactory(ZenithInteractorModule module) {
        // The assert runs only when assertions are on. Otherwise a null module shows up later,
        // when get() fails.
        assert module != null;
        this.module = module;
    }

    @Override
    public ZenithAnalyticsInteractor get() {
        return d.a(this.module.ZenithAnalyticsInteractor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b_2<ZenithAnalyticsInteractor> create(ZenithInteractorModule module) {
        return new ZenithInteractorModule_ZenithAnalyticsInteractorFactory(module);
    }
}
