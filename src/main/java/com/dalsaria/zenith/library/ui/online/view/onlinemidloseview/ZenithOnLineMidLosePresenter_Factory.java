package com.dalsaria.zenith.library.ui.online.view.onlinemidloseview;

import a.a.b_2;
import a.a.c;

import javax.a.a_2;

public final class ZenithOnLineMidLosePresenter_Factory implements b_2<ZenithOnLineMidLosePresenter> {
    private final a.b_2<ZenithOnLineMidLosePresenter> zenithOnLineMidLosePresenterMembersInjector;
    private final a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider;

    /**
     * Both collaborators must be non-null; the asserts only check this when assertions are
     * enabled.
     */
    public ZenithOnLineMidLosePresenter_Factory(a.b_2<ZenithOnLineMidLosePresenter> zenithOnLineMidLosePresenterMembersInjector, a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
        assert zenithOnLineMidLosePresenterMembersInjector != null;
        this.zenithOnLineMidLosePresenterMembersInjector = zenithOnLineMidLosePresenterMembersInjector;
        assert viewerProvider != null;
        this.viewerProvider = viewerProvider;
    }

    @Override
    public ZenithOnLineMidLosePresenter get() {
        // Builds a new presenter from the current viewer on every call, then passes it with the
        // members injector to c.a before returning it.
        return c.a(
                zenithOnLineMidLosePresenterMembersInjector, new ZenithOnLineMidLosePresenter(viewerProvider.get()));
    }

    /**
     * Static entry point that wraps the two providers in a new factory.
     */
    public static b_2<ZenithOnLineMidLosePresenter> create(a.b_2<ZenithOnLineMidLosePresenter> zenithOnLineMidLosePresenterMembersInjector, a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
        return new ZenithOnLineMidLosePresenter_Factory(zenithOnLineMidLosePresenterMembersInjector, viewerProvider);
    }
}
