/*
 * Fills the login dialog's presenter field from a provider. Each injection calls get() once, so
 * whether dialogs share a presenter depends on the provider it was given.
 */
package com.dalsaria.zenith.library.ui.account;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZenithLoginDialog_MembersInjector implements MembersInjector<ZenithLoginDialog> {
    private final Provider<ZenithLoginPresenter> loginPresenterProvider;

    public ZenithLoginDialog_MembersInjector(Provider<ZenithLoginPresenter> loginPresenterProvider) {
        // The provider is only checked for null when assertions are turned on; otherwise a null
        // provider fails later, at get().
        assert loginPresenterProvider != null;
        this.loginPresenterProvider = loginPresenterProvider;
    }

    public static MembersInjector<ZenithLoginDialog> create(
            Provider<ZenithLoginPresenter> loginPresenterProvider) {
        return new ZenithLoginDialog_MembersInjector(loginPresenterProvider);
    }

    @Override
    public void injectMembers(ZenithLoginDialog instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.loginPresenter = loginPresenterProvider.get();
    }

    /**
     * This static variant does no null check of its own, so a null instance fails with a
     * NullPointerException when the field is assigned.
     */
    public static void injectLoginPresenter(
            ZenithLoginDialog instance, Provider<ZenithLoginPresenter> loginPresenterProvider) {
        instance.loginPresenter = loginPresenterProvider.get();
    }
}
