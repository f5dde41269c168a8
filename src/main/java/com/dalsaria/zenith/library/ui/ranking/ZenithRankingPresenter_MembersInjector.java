/*
 * Sets the rankingInteractor, userInteractor and onLineInteractor fields of a
 * ZenithRankingPresenter from three providers. injectMembers fills all three in one call, while
 * each static inject method fills a single field from a provider passed in. The factory in this
 * package runs injectMembers right after it constructs the presenter.
 */
package com.dalsaria.zenith.library.ui.ranking;

import dagger.MembersInjector;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithRankingInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import javax.inject.Provider;

public final class ZenithRankingPresenter_MembersInjector implements MembersInjector<ZenithRankingPresenter> {
    private final Provider<ZenithRankingInteractor> rankingInteractorProvider;

    private final Provider<ZenithUserInteractor> userInteractorProvider;

    private final Provider<ZenithOnLineInteractor> onLineInteractorProvider;

    public ZenithRankingPresenter_MembersInjector(
            Provider<ZenithRankingInteractor> rankingInteractorProvider,
            Provider<ZenithUserInteractor> userInteractorProvider,
            Provider<ZenithOnLineInteractor> onLineInteractorProvider) {
        // These assert checks only run when the JVM has assertions enabled. Without them a null
        // provider is stored and fails with NullPointerException the first time it is used.
        assert rankingInteractorProvider != null;
        this.rankingInteractorProvider = rankingInteractorProvider;
        assert userInteractorProvider != null;
        this.userInteractorProvider = userInteractorProvider;
        assert onLineInteractorProvider != null;
        this.onLineInteractorProvider = onLineInteractorProvider;
    }

    public static MembersInjector<ZenithRankingPresenter> create(
            Provider<ZenithRankingInteractor> rankingInteractorProvider,
            Provider<ZenithUserInteractor> userInteractorProvider,
            Provider<ZenithOnLineInteractor> onLineInteractorProvider) {
        return new ZenithRankingPresenter_MembersInjector(
                rankingInteractorProvider, userInteractorProvider, onLineInteractorProvider);
    }

    @Override
    public void injectMembers(ZenithRankingPresenter instance) {
        // A null instance is rejected before any provider is asked, so no get() call happens for
        // it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are set in the order ranking, user, online; if one provider throws, the fields
        // after it stay unset.
        instance.rankingInteractor = rankingInteractorProvider.get();
        instance.userInteractor = userInteractorProvider.get();
        instance.onLineInteractor = onLineInteractorProvider.get();
    }

    /**
     * Unlike injectMembers, the static helpers do no null check. A null instance fails with
     * NullPointerException on the field write, after the provider's get() has already run.
     */
    public static void injectRankingInteractor(
            ZenithRankingPresenter instance, Provider<ZenithRankingInteractor> rankingInteractorProvider) {
        instance.rankingInteractor = rankingInteractorProvider.get();
    }

    public static void injectUserInteractor(
            ZenithRankingPresenter instance, Provider<ZenithUserInteractor> userInteractorProvider) {
        instance.userInteractor = userInteractorProvider.get();
    }

    public static void injectOnLineInteractor(
            ZenithRankingPresenter instance, Provider<ZenithOnLineInteractor> onLineInteractorProvider) {
        instance.onLineInteractor = onLineInteractorProvider.get();
    }
}
