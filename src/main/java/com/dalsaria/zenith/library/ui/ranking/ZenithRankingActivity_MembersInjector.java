package com.dalsaria.zenith.library.ui.ranking;

import a.b_2;

import javax.a.a_2;

/**
 * Sets the presenter field on ZenithRankingActivity from the given provider.
 */
public final class ZenithRankingActivity_MembersInjector implements b_2<ZenithRankingActivity> {
  private final a_2<ZenithRankingPresenter> presenterProvider;

  public ZenithRankingActivity_MembersInjector(a_2<ZenithRankingPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static b_2<ZenithRankingActivity> create(a_2<ZenithRankingPresenter> presenterProvider) {
    return new ZenithRankingActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ZenithRankingActivity instance) {
    // The null check throws here instead of failing later when the field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static variant used to set only the presenter field, with no null check on the instance.
   */
  public static void injectPresenter(ZenithRankingActivity instance, a_2<ZenithRankingPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
