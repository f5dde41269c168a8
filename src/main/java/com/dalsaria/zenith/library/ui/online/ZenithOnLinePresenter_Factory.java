package com.dalsaria.zenith.library.ui.online;

import a.a.b_2;
import a.a.c;

import javax.a.a_2;

/**
 * Builds the presenter from the view provider, then runs member injection so the interactors are
 * set before use.
 */
public final class ZenithOnLinePresenter_Factory implements b_2<ZenithOnLinePresenter> {
    private final a.b_2<ZenithOnLinePresenter> zenithOnLinePresenterMembersInjector;
    private final a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider;

    public ZenithOnLinePresenter_Factory(
            a.b_2<ZenithOnLinePresenter> zenithOnLinePresenterMembersInjector,
            a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
        assert zenithOnLinePresenterMembersInjector != null;
        this.zenithOnLinePresenterMembersInjector = zenithOnLinePresenterMembersInjector;
        assert viewerProvider != null;
        this.viewerProvider = viewerProvider;
    }

    @Override
    public ZenithOnLinePresenter get() {
        // Constructor runs first and the interactor fields are filled afterward, so the
        // constructor must not touch them.
        return c.a(
                zenithOnLinePresenterMembersInjector, new ZenithOnLinePresenter(viewerProvider.get()));
    }

    public static b_2<ZenithOnLinePresenter> create(
            a.b_2<ZenithOnLinePresenter> zenithOnLinePresenterMembersInjector,
            a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
        return new ZenithOnLinePresenter_Factory(zenithOnLinePresenterMembersInjector, viewerProvider);
    }
}
