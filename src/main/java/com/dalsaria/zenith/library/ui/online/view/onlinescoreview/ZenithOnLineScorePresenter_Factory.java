package com.dalsaria.zenith.library.ui.online.view.onlinescoreview;

import a.a.b_2;
import a.a.c;

import javax.a.a_2;

/**
 * 创建的工厂类
 */
public final class ZenithOnLineScorePresenter_Factory implements b_2<ZenithOnLineScorePresenter> {
    /**
     * Runs field injection on each presenter after it is constructed.
     */
    private final a.b_2<ZenithOnLineScorePresenter> zenithOnLineScorePresenterMembersInjector;
    private final a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider;

    public ZenithOnLineScorePresenter_Factory(
            a.b_2<ZenithOnLineScorePresenter> zenithOnLineScorePresenterMembersInjector,
            a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
        assert zenithOnLineScorePresenterMembersInjector != null;
        this.zenithOnLineScorePresenterMembersInjector = zenithOnLineScorePresenterMembersInjector;
        assert viewerProvider != null;
        this.viewerProvider = viewerProvider;
    }

    @Override
    public ZenithOnLineScorePresenter get() {
        // The presenter is built with the viewer first, then handed to the members injector so its
        // interactor field is filled before use.
        return c.a(
                zenithOnLineScorePresenterMembersInjector,
                new ZenithOnLineScorePresenter(viewerProvider.get()));
    }

    /**
     * Static entry point that returns a new factory for the given injector and viewer provider.
     */
    public static b_2<ZenithOnLineScorePresenter> create(
            a.b_2<ZenithOnLineScorePresenter> zenithOnLineScorePresenterMembersInjector,
            a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
        return new ZenithOnLineScorePresenter_Factory(
                zenithOnLineScorePresenterMembersInjector, viewerProvider);
    }
}
