/*
 * Fills the logout dialog's presenter field from a provider, calling get() once per injection. The
 * dialog calls this in onCreate before binding.
 */
package com.dalsaria.zenith.library.ui.account;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZenithLoginOutDialog_MembersInjector implements MembersInjector<ZenithLoginOutDialog> {
    private final Provider<ZenithLoginOutPresenter> loginOutPresenterProvider;

    public ZenithLoginOutDialog_MembersInjector(Provider<ZenithLoginOutPresenter> loginOutPresenterProvider) {
        assert loginOutPresenterProvider != null;
        this.loginOutPresenterProvider = loginOutPresenterProvider;
    }

    public static MembersInjector<ZenithLoginOutDialog> create(
            Provider<ZenithLoginOutPresenter> loginOutPresenterProvider) {
        return new ZenithLoginOutDialog_MembersInjector(loginOutPresenterProvider);
    }

    @Override
    public void injectMembers(ZenithLoginOutDialog instance) {
        // A null dialog is rejected up front with a NullPointerException, before the provider is
        // touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.loginOutPresenter = loginOutPresenterProvider.get();
    }

    /**
     * Same assignment as injectMembers, but without the null check; a null instance fails when the
     * field is written.
     */
    public static void injectLoginOutPresenter(
            ZenithLoginOutDialog instance, Provider<ZenithLoginOutPresenter> loginOutPresenterProvider) {
        instance.loginOutPresenter = loginOutPresenterProvider.get();
    }
}
