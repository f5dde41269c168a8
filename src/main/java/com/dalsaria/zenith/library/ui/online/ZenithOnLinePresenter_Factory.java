/*
 * Builds ZenithOnLinePresenter instances for the dependency graph. Each get() takes a Viewer from
 * the provider, constructs the presenter, then runs the members injector so the interactor fields
 * are set before the presenter is returned.
 */
package com.dalsaria.zenith.library.ui.online;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ZenithOnLinePresenter_Factory implements Factory<ZenithOnLinePresenter> {
    private final dagger.MembersInjector<ZenithOnLinePresenter> zenithOnLinePresenterMembersInjector;
    private final Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider;

    public ZenithOnLinePresenter_Factory(
            dagger.MembersInjector<ZenithOnLinePresenter> zenithOnLinePresenterMembersInjector,
            Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider) {
        // These checks run only when assertions are enabled.
        assert zenithOnLinePresenterMembersInjector != null;
        this.zenithOnLinePresenterMembersInjector = zenithOnLinePresenterMembersInjector;
        assert viewerProvider != null;
        this.viewerProvider = viewerProvider;
    }

    @Override
    public ZenithOnLinePresenter get() {
        // Injection happens after construction, so the constructor cannot use the interactors.
        return MembersInjectors.injectMembers(
                zenithOnLinePresenterMembersInjector, new ZenithOnLinePresenter(viewerProvider.get()));
    }

    /**
     * Static entry point equivalent to the constructor.
     */
    public static Factory<ZenithOnLinePresenter> create(
            dagger.MembersInjector<ZenithOnLinePresenter> zenithOnLinePresenterMembersInjector,
            Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider) {
        return new ZenithOnLinePresenter_Factory(zenithOnLinePresenterMembersInjector, viewerProvider);
    }
}
