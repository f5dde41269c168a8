package com.dalsaria.zenith.library.ui.online.view.onlinescoreview;

import a.b_2;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;

import javax.a.a_2;

/**
 * Fills the presenter's package-private interactor field, which is why that field cannot be
 * private.
 */
public final class ZenithOnLineScorePresenter_MembersInjector
        implements b_2<ZenithOnLineScorePresenter> {

    private final a_2<ZenithOnLineInteractor> interactorProvider;

    public ZenithOnLineScorePresenter_MembersInjector(
            a_2<ZenithOnLineInteractor> interactorProvider) {
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    public static b_2<ZenithOnLineScorePresenter> create(
            a_2<ZenithOnLineInteractor> interactorProvider) {
        return new ZenithOnLineScorePresenter_MembersInjector(interactorProvider);
    }

    @Override
    public void injectMembers(ZenithOnLineScorePresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection takes a fresh value from the provider; whether it is shared depends on
        // the provider's scope.
        instance.interactor = interactorProvider.get();
    }

    /**
     * Sets only the interactor, without the null check injectMembers does.
     */
    public static void injectInteractor(
            ZenithOnLineScorePresenter instance, a_2<ZenithOnLineInteractor> interactorProvider) {
        instance.interactor = interactorProvider.get();
    }
}
