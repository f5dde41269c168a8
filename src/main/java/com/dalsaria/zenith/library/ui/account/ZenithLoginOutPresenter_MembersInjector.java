/*
 * Assigns the user interactor to a logout presenter after it is constructed. The factory calls
 * this for every presenter it builds, taking one value from the provider each time.
 */
package com.dalsaria.zenith.library.ui.account;

import dagger.MembersInjector;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import javax.inject.Provider;

public final class ZenithLoginOutPresenter_MembersInjector implements MembersInjector<ZenithLoginOutPresenter> {
    private final Provider<ZenithUserInteractor> userInteractorProvider;

    public ZenithLoginOutPresenter_MembersInjector(Provider<ZenithUserInteractor> userInteractorProvider) {
        assert userInteractorProvider != null;
        this.userInteractorProvider = userInteractorProvider;
    }

    public static MembersInjector<ZenithLoginOutPresenter> create(
            Provider<ZenithUserInteractor> userInteractorProvider) {
        return new ZenithLoginOutPresenter_MembersInjector(userInteractorProvider);
    }

    @Override
    public void injectMembers(ZenithLoginOutPresenter instance) {
        // A null presenter is rejected with a NullPointerException before the provider is asked
        // for an interactor.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.userInteractor = userInteractorProvider.get();
    }

    /**
     * Does the same assignment as injectMembers without the null check, so a null instance fails
     * on the field write.
     */
    public static void injectUserInteractor(
            ZenithLoginOutPresenter instance, Provider<ZenithUserInteractor> userInteractorProvider) {
        instance.userInteractor = userInteractorProvider.get();
    }
}
