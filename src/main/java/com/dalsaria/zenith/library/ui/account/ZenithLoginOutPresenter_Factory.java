package com.dalsaria.zenith.library.ui.account;

import a.a.b_2;
import a.a.c;

import javax.a.a_2;

/**
 * Builds a logout presenter from the current viewer, then hands it to the members injector to fill
 * in userInteractor.
 */
public final class ZenithLoginOutPresenter_Factory implements b_2<ZenithLoginOutPresenter> {
    private final a.b_2<ZenithLoginOutPresenter> zenithLoginOutPresenterMembersInjector;
    private final a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider;

    public ZenithLoginOutPresenter_Factory(
            a.b_2<ZenithLoginOutPresenter> zenithLoginOutPresenterMembersInjector,
            a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
        assert zenithLoginOutPresenterMembersInjector != null;
        this.zenithLoginOutPresenterMembersInjector = zenithLoginOutPresenterMembersInjector;
        assert viewerProvider != null;
        this.viewerProvider = viewerProvider;
    }

    @Override
    public ZenithLoginOutPresenter get() {
        // Constructor runs first, injection second, so userInteractor is null inside the
        // constructor.
        return c.a(
                zenithLoginOutPresenterMembersInjector,
                new ZenithLoginOutPresenter(viewerProvider.get()));
    }

    public static b_2<ZenithLoginOutPresenter> create(
            a.b_2<ZenithLoginOutPresenter> zenithLoginOutPresenterMembersInjector,
            a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
        return new ZenithLoginOutPresenter_Factory(
                zenithLoginOutPresenterMembersInjector, viewerProvider);
    }
}
