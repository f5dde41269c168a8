/*
 * Builds logout presenters in two steps. get() first calls the constructor with the viewer from
 * viewerProvider, then runs the members injector on the new instance to set userInteractor. Every
 * get() call returns a new presenter.
 */
package com.dalsaria.zenith.library.ui.account;

import dagger.internal.Factory;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ZenithLoginOutPresenter_Factory implements Factory<ZenithLoginOutPresenter> {
    private final MembersInjector<ZenithLoginOutPresenter> zenithLoginOutPresenterMembersInjector;
    private final Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider;

    public ZenithLoginOutPresenter_Factory(
            MembersInjector<ZenithLoginOutPresenter> zenithLoginOutPresenterMembersInjector,
            Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider) {
        assert zenithLoginOutPresenterMembersInjector != null;
        this.zenithLoginOutPresenterMembersInjector = zenithLoginOutPresenterMembersInjector;
        assert viewerProvider != null;
        this.viewerProvider = viewerProvider;
    }

    @Override
    public ZenithLoginOutPresenter get() {
        // Constructor first, injection second. So userInteractor is still null while the
        // constructor runs, and only the viewer is available there.
        return MembersInjectors.injectMembers(
                zenithLoginOutPresenterMembersInjector,
                new ZenithLoginOutPresenter(viewerProvider.get()));
    }

    /**
     * Static entry point that wraps the members injector and viewer provider in a new factory;
     * both are asserted non-null only when assertions are enabled.
     */
    public static Factory<ZenithLoginOutPresenter> create(
            MembersInjector<ZenithLoginOutPresenter> zenithLoginOutPresenterMembersInjector,
            Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider) {
        return new ZenithLoginOutPresenter_Factory(
                zenithLoginOutPresenterMembersInjector, viewerProvider);
    }
}
