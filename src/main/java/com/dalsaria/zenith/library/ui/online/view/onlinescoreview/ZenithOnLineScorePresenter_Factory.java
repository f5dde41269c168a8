/*
 * Builds a score presenter from a provided viewer, then fills its injected fields through the
 * members injector, so callers get a presenter whose interactor is already set.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinescoreview;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * 创建的工厂类
 */
public final class ZenithOnLineScorePresenter_Factory implements Factory<ZenithOnLineScorePresenter> {
    private final dagger.MembersInjector<ZenithOnLineScorePresenter> zenithOnLineScorePresenterMembersInjector;
    private final Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider;

    public ZenithOnLineScorePresenter_Factory(
            dagger.MembersInjector<ZenithOnLineScorePresenter> zenithOnLineScorePresenterMembersInjector,
            Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider) {
        // These null checks run only when Java assertions are enabled.
        assert zenithOnLineScorePresenterMembersInjector != null;
        this.zenithOnLineScorePresenterMembersInjector = zenithOnLineScorePresenterMembersInjector;
        assert viewerProvider != null;
        this.viewerProvider = viewerProvider;
    }

    @Override
    public ZenithOnLineScorePresenter get() {
        // Construction comes first because the viewer is a constructor argument, while the
        // interactor is a field that can only be set on an existing instance.
        return MembersInjectors.injectMembers(
                zenithOnLineScorePresenterMembersInjector,
                new ZenithOnLineScorePresenter(viewerProvider.get()));
    }

    /**
     * Static entry point that does the same as the constructor.
     */
    public static Factory<ZenithOnLineScorePresenter> create(
            dagger.MembersInjector<ZenithOnLineScorePresenter> zenithOnLineScorePresenterMembersInjector,
            Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider) {
        return new ZenithOnLineScorePresenter_Factory(
                zenithOnLineScorePresenterMembersInjector, viewerProvider);
    }
}
