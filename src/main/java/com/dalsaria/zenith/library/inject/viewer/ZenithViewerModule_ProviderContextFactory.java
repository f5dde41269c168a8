/*
 * Adapts ZenithViewerModule.providerContext to Dagger's Factory interface. Each get() asks the
 * module again without caching, so it returns null rather than failing once the viewer has been
 * collected.
 */
package com.dalsaria.zenith.library.inject.viewer;

import dagger.internal.Factory;

import android.content.Context;
import android.support.annotation.Nullable;

@SuppressWarnings("unchecked")
public final class ZenithViewerModule_ProviderContextFactory implements Factory<Context> {
    private final ZenithViewerModule module;

    public ZenithViewerModule_ProviderContextFactory(ZenithViewerModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    @Nullable
    public Context get() {
        return module.providerContext();
    }

    public static Factory<Context> create(ZenithViewerModule module) {
        return new ZenithViewerModule_ProviderContextFactory(module);
    }
}
