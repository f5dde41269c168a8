/*
 * Sets the presenter field of ZenithOnLineInfoView from a Provider, one fresh get() per injection
 * call.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZenithOnLineInfoView_MembersInjector implements MembersInjector<ZenithOnLineInfoView> {

    private final Provider<ZenithOnLineInfoPresenter> presenterProvider;

    public ZenithOnLineInfoView_MembersInjector(Provider<ZenithOnLineInfoPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ZenithOnLineInfoView> create(Provider<ZenithOnLineInfoPresenter> presenterProvider) {
        return new ZenithOnLineInfoView_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ZenithOnLineInfoView instance) {
        // A null target is rejected with a NullPointerException before the provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        instance.presenter = presenterProvider.get();
    }

    /**
     * Static form of the same assignment that skips the null check on the instance.
     */
    public static void injectPresenter(
            ZenithOnLineInfoView instance, Provider<ZenithOnLineInfoPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
