/*
 * Builds ZenithRankingPresenter instances for Dagger. get() constructs the presenter with a Viewer
 * taken from viewerProvider, hands it to the members injector to fill its fields, and returns it.
 * create() is a static shortcut to the constructor.
 */
package com.dalsaria.zenith.library.ui.ranking;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.dalsaria.mvparchitecture.c.Viewer;

import javax.inject.Provider;

public final class ZenithRankingPresenter_Factory implements Factory<ZenithRankingPresenter> {
    private final MembersInjector<ZenithRankingPresenter> zenithRankingPresenterMembersInjector;

    private final Provider<Viewer> viewerProvider;

    public ZenithRankingPresenter_Factory(
            MembersInjector<ZenithRankingPresenter> zenithRankingPresenterMembersInjector,
            Provider<Viewer> viewerProvider) {
        assert zenithRankingPresenterMembersInjector != null;
        this.zenithRankingPresenterMembersInjector = zenithRankingPresenterMembersInjector;
        assert viewerProvider != null;
        this.viewerProvider = viewerProvider;
    }

    @Override
    public ZenithRankingPresenter get() {
        // The constructor runs before field injection, so the injected interactor fields are still
        // unset inside ZenithRankingPresenter's constructor. Each get() asks viewerProvider for a
        // Viewer again.
        return MembersInjectors.injectMembers(
                zenithRankingPresenterMembersInjector, new ZenithRankingPresenter(viewerProvider.get()));
    }

    public static Factory<ZenithRankingPresenter> create(
            MembersInjector<ZenithRankingPresenter> zenithRankingPresenterMembersInjector,
            Provider<Viewer> viewerProvider) {
        return new ZenithRankingPresenter_Factory(zenithRankingPresenterMembersInjector, viewerProvider);
    }
}
