package com.dalsaria.zenith.library.ui.account;

import a.b_2;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import javax.a.a_2;

/**
 * Fills the logout presenter's userInteractor from a provider, taking a fresh get() on each call.
 */
public final class ZenithLoginOutPresenter_MembersInjector implements b_2<ZenithLoginOutPresenter> {
    private final a_2<ZenithUserInteractor> userInteractorProvider;

    public ZenithLoginOutPresenter_MembersInjector(a_2<ZenithUserInteractor> userInteractorProvider) {
        assert userInteractorProvider != null;
        this.userInteractorProvider = userInteractorProvider;
    }

    public static b_2<ZenithLoginOutPresenter> create(
            a_2<ZenithUserInteractor> userInteractorProvider) {
        return new ZenithLoginOutPresenter_MembersInjector(userInteractorProvider);
    }

    @Override
    public void injectMembers(ZenithLoginOutPresenter instance) {
        // A null instance throws here, while injectUserInteractor has no null check.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.userInteractor = userInteractorProvider.get();
    }

    public static void injectUserInteractor(
            ZenithLoginOutPresenter instance, a_2<ZenithUserInteractor> userInteractorProvider) {
        instance.userInteractor = userInteractorProvider.get();
    }
}
