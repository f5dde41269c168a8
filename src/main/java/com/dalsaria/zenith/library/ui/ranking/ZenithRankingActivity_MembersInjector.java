/*
 * Fills the presenter field of a ZenithRankingActivity from a Provider of ZenithRankingPresenter.
 * Each injection asks the provider again, so whether instances are shared depends on that
 * provider.
 */
package com.dalsaria.zenith.library.ui.ranking;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZenithRankingActivity_MembersInjector implements MembersInjector<ZenithRankingActivity> {
  private final Provider<ZenithRankingPresenter> presenterProvider;

  public ZenithRankingActivity_MembersInjector(Provider<ZenithRankingPresenter> presenterProvider) {
    // The assert only takes effect when assertions are enabled; otherwise a null provider is
    // accepted here and fails on first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ZenithRankingActivity> create(Provider<ZenithRankingPresenter> presenterProvider) {
    return new ZenithRankingActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ZenithRankingActivity instance) {
    // Rejects a null target before touching the provider; the static injectPresenter below skips
    // this check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(ZenithRankingActivity instance, Provider<ZenithRankingPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
