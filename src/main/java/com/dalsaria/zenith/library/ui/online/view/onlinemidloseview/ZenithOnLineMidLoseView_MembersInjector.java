/*
 * Dagger members injector that sets the view's package-private presenter field from a provider.
 * injectMembers rejects a null view, and the static injectPresenter does the same assignment for a
 * given provider.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinemidloseview;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZenithOnLineMidLoseView_MembersInjector implements MembersInjector<ZenithOnLineMidLoseView> {
    private final Provider<ZenithOnLineMidLosePresenter> presenterProvider;

    public ZenithOnLineMidLoseView_MembersInjector(Provider<ZenithOnLineMidLosePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ZenithOnLineMidLoseView> create(Provider<ZenithOnLineMidLosePresenter> presenterProvider) {
        return new ZenithOnLineMidLoseView_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ZenithOnLineMidLoseView instance) {
        if (instance == null) {
            // A null view fails fast with an explicit message rather than at the field assignment.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    /**
     * Unlike injectMembers, this has no null check, so a null instance throws a plain
     * NullPointerException.
     */
    public static void injectPresenter(ZenithOnLineMidLoseView instance, Provider<ZenithOnLineMidLosePresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
