/*
 * Dagger members injector that sets the package-private awardPresenter field of ZenithAwardDialog,
 * calling the provider once per injection.
 */
package com.dalsaria.zenith.library.ui.money;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZenithAwardDialog_MembersInjector implements MembersInjector<ZenithAwardDialog> {
  private final Provider<ZenithAwardPresenter> awardPresenterProvider;

  public ZenithAwardDialog_MembersInjector(Provider<ZenithAwardPresenter> awardPresenterProvider) {
    assert awardPresenterProvider != null;
    this.awardPresenterProvider = awardPresenterProvider;
  }

  public static MembersInjector<ZenithAwardDialog> create(
      Provider<ZenithAwardPresenter> awardPresenterProvider) {
    return new ZenithAwardDialog_MembersInjector(awardPresenterProvider);
  }

  @Override
  public void injectMembers(ZenithAwardDialog instance) {
    // A null dialog is rejected with NullPointerException before the provider is called.
    if (instance == null) {
      throw new java.lang.NullPointerException("Cannot inject members into a null reference");
    }
    instance.awardPresenter = awardPresenterProvider.get();
  }

  /**
   * Makes the same assignment as injectMembers, but without the null check.
   */
  public static void injectAwardPresenter(
      ZenithAwardDialog instance, Provider<ZenithAwardPresenter> awardPresenterProvider) {
    instance.awardPresenter = awardPresenterProvider.get();
  }
}
