package com.dalsaria.zenith.library.ui.account;

import a.b_2;

import javax.a.a_2;

/**
 * Sets the dialog's presenter field from a provider; each injection takes a fresh get() from it.
 */
public final class ZenithLoginDialog_MembersInjector implements b_2<ZenithLoginDialog> {
    private final a_2<ZenithLoginPresenter> loginPresenterProvider;

    public ZenithLoginDialog_MembersInjector(a_2<ZenithLoginPresenter> loginPresenterProvider) {
        assert loginPresenterProvider != null;
        this.loginPresenterProvider = loginPresenterProvider;
    }

    public static b_2<ZenithLoginDialog> create(
            a_2<ZenithLoginPresenter> loginPresenterProvider) {
        return new ZenithLoginDialog_MembersInjector(loginPresenterProvider);
    }

    @Override
    public void injectMembers(ZenithLoginDialog instance) {
        // A null instance fails fast here; the static injectLoginPresenter below has no such
        // check.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.loginPresenter = loginPresenterProvider.get();
    }

    public static void injectLoginPresenter(
            ZenithLoginDialog instance, a_2<ZenithLoginPresenter> loginPresenterProvider) {
        instance.loginPresenter = loginPresenterProvider.get();
    }
}
