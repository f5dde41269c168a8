/*
 * Keeps the current Viewer behind a WeakReference so this module does not keep it from being
 * collected. It hands out the viewer or its context on demand, and both accessors return null once
 * the viewer is gone.
 */
package com.dalsaria.zenith.library.inject.viewer;

import android.content.Context;
import android.support.annotation.Nullable;

import com.dalsaria.mvparchitecture.c.Viewer;
import com.dalsaria.zenith.library.inject.scope.Zenith_Scope_Viewer;

import java.lang.ref.WeakReference;

@Zenith_Scope_Viewer
public class ZenithViewerModule {

    private WeakReference<Viewer> viewerRef;

    public ZenithViewerModule(Viewer viewer) {
        this.viewerRef = new WeakReference<>(viewer);
    }

    public Viewer providerViewer() {
        // A cleared reference also yields null here; ZenithViewerModule_ProviderViewerFactory
        // turns that null into an exception.
        return viewerRef == null ? null : viewerRef.get();
    }

    @Nullable
    public Context providerContext() {
        // Both the reference and its target are checked, so a collected viewer gives null instead
        // of a NullPointerException from calling context().
        if (viewerRef != null) {
            Viewer viewer = viewerRef.get();
            if (viewer != null) {
                return viewer.context();
            }
        }
        return null;
    }
}
