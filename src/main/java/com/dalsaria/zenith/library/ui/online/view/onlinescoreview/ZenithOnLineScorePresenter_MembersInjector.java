/*
 * Sets the score presenter's interactor field from a provider, either on an instance passed to
 * injectMembers or through the static injectInteractor helper.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinescoreview;

import dagger.MembersInjector;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;

import javax.inject.Provider;

public final class ZenithOnLineScorePresenter_MembersInjector
        implements MembersInjector<ZenithOnLineScorePresenter> {

    private final Provider<ZenithOnLineInteractor> interactorProvider;

    public ZenithOnLineScorePresenter_MembersInjector(
            Provider<ZenithOnLineInteractor> interactorProvider) {
        // Checked only when assertions are enabled.
        assert interactorProvider != null;
        this.interactorProvider = interactorProvider;
    }

    public static MembersInjector<ZenithOnLineScorePresenter> create(
            Provider<ZenithOnLineInteractor> interactorProvider) {
        return new ZenithOnLineScorePresenter_MembersInjector(interactorProvider);
    }

    @Override
    public void injectMembers(ZenithOnLineScorePresenter instance) {
        // Rejects null with a descriptive message instead of failing on the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the provider again, so whether presenters share one interactor depends on
        // how the provider is bound.
        instance.interactor = interactorProvider.get();
    }

    public static void injectInteractor(
            ZenithOnLineScorePresenter instance, Provider<ZenithOnLineInteractor> interactorProvider) {
        instance.interactor = interactorProvider.get();
    }
}
