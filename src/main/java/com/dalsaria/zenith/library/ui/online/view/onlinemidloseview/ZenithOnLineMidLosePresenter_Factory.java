/*
 * Dagger factory that builds the mid-lose presenter. Each get call pulls a viewer from the
 * provider, constructs a new presenter with it, and then runs the members injector on that
 * presenter. It does not cache instances, so every call returns a fresh presenter.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinemidloseview;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ZenithOnLineMidLosePresenter_Factory implements Factory<ZenithOnLineMidLosePresenter> {
    private final dagger.MembersInjector<ZenithOnLineMidLosePresenter> zenithOnLineMidLosePresenterMembersInjector;
    private final Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider;

    public ZenithOnLineMidLosePresenter_Factory(dagger.MembersInjector<ZenithOnLineMidLosePresenter> zenithOnLineMidLosePresenterMembersInjector, Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider) {
        // These asserts only run when Java assertions are enabled; otherwise null arguments are
        // stored unchecked.
        assert zenithOnLineMidLosePresenterMembersInjector != null;
        this.zenithOnLineMidLosePresenterMembersInjector = zenithOnLineMidLosePresenterMembersInjector;
        assert viewerProvider != null;
        this.viewerProvider = viewerProvider;
    }

    @Override
    public ZenithOnLineMidLosePresenter get() {
        // Construction comes first and members injection second, so injected fields are not yet
        // set inside the presenter's constructor.
        return MembersInjectors.injectMembers(
                zenithOnLineMidLosePresenterMembersInjector, new ZenithOnLineMidLosePresenter(viewerProvider.get()));
    }

    public static Factory<ZenithOnLineMidLosePresenter> create(dagger.MembersInjector<ZenithOnLineMidLosePresenter> zenithOnLineMidLosePresenterMembersInjector, Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider) {
        return new ZenithOnLineMidLosePresenter_Factory(zenithOnLineMidLosePresenterMembersInjector, viewerProvider);
    }
}
