/*
 * Adapts ZenithViewerModule.providerViewer to Dagger's Factory interface without caching. Unlike
 * the context factory, get() throws NullPointerException when the module returns null, which
 * happens once the weakly held viewer has been collected.
 */
package com.dalsaria.zenith.library.inject.viewer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.mvparchitecture.c.Viewer;

@SuppressWarnings("unchecked")
public final class ZenithViewerModule_ProviderViewerFactory implements Factory<Viewer> {
    private final ZenithViewerModule module;

    public ZenithViewerModule_ProviderViewerFactory(ZenithViewerModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Viewer get() {
        // The non-null check turns a cleared weak reference into an immediate exception with this
        // message, rather than a null passed on to the object being injected.
        return Preconditions.checkNotNull(
                module.providerViewer(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Viewer> create(ZenithViewerModule module) {
        return new ZenithViewerModule_ProviderViewerFactory(module);
    }
}
