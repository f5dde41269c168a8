package com.dalsaria.zenith.library.ui.money;

import a.b_2;

import javax.a.a_2;

/**
 * Sets awardPresenter on a ZenithAwardDialog; the field is package-private so it can be assigned
 * from here.
 */
public final class ZenithAwardDialog_MembersInjector implements b_2<ZenithAwardDialog> {
  private final a_2<ZenithAwardPresenter> awardPresenterProvider;

  public ZenithAwardDialog_MembersInjector(a_2<ZenithAwardPresenter> awardPresenterProvider) {
    assert awardPresenterProvider != null;
    this.awardPresenterProvider = awardPresenterProvider;
  }

  public static b_2<ZenithAwardDialog> create(
      a_2<ZenithAwardPresenter> awardPresenterProvider) {
    return new ZenithAwardDialog_MembersInjector(awardPresenterProvider);
  }

  @Override
  public void injectMembers(ZenithAwardDialog instance) {
    // Fails fast on null with a clear message, before the provider is asked for anything.
    if (instance == null) {
      throw new java.lang.NullPointerException("Cannot inject members into a null reference");
    }
    instance.awardPresenter = awardPresenterProvider.get();
  }

  public static void injectAwardPresenter(
      ZenithAwardDialog instance, a_2<ZenithAwardPresenter> awardPresenterProvider) {
    instance.awardPresenter = awardPresenterProvider.get();
  }
}
