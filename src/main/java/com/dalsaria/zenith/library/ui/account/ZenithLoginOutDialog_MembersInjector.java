package com.dalsaria.zenith.library.ui.account;

import a.b_2;

import javax.a.a_2;

/**
 * Sets the logout dialog's presenter field from a provider, taking a new get() on each injection.
 */
public final class ZenithLoginOutDialog_MembersInjector implements b_2<ZenithLoginOutDialog> {
    private final a_2<ZenithLoginOutPresenter> loginOutPresenterProvider;

    public ZenithLoginOutDialog_MembersInjector(a_2<ZenithLoginOutPresenter> loginOutPresenterProvider) {
        assert loginOutPresenterProvider != null;
        this.loginOutPresenterProvider = loginOutPresenterProvider;
    }

    public static b_2<ZenithLoginOutDialog> create(
            a_2<ZenithLoginOutPresenter> loginOutPresenterProvider) {
        return new ZenithLoginOutDialog_MembersInjector(loginOutPresenterProvider);
    }

    @Override
    public void injectMembers(ZenithLoginOutDialog instance) {
        // Null instances fail here; the static injectLoginOutPresenter skips this check.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.loginOutPresenter = loginOutPresenterProvider.get();
    }

    public static void injectLoginOutPresenter(
            ZenithLoginOutDialog instance, a_2<ZenithLoginOutPresenter> loginOutPresenterProvider) {
        instance.loginOutPresenter = loginOutPresenterProvider.get();
    }
}
