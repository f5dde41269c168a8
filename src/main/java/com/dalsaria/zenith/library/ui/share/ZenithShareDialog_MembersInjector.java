/*
 * Dagger MembersInjector that fills the share dialog's sharePresenter field from a Provider.
 * injectMembers refuses a null dialog with a NullPointerException, while the static
 * injectSharePresenter does the same assignment without the check.
 */
package com.dalsaria.zenith.library.ui.share;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZenithShareDialog_MembersInjector
    implements MembersInjector<ZenithShareDialog> {
  private final Provider<ZenithSharePresenter> sharePresenterProvider;

  public ZenithShareDialog_MembersInjector(Provider<ZenithSharePresenter> sharePresenterProvider) {
    // Evaluated only when Java assertions are enabled.
    assert sharePresenterProvider != null;
    this.sharePresenterProvider = sharePresenterProvider;
  }

  public static MembersInjector<ZenithShareDialog> create(
      Provider<ZenithSharePresenter> sharePresenterProvider) {
    return new ZenithShareDialog_MembersInjector(sharePresenterProvider);
  }

  @Override
  public void injectMembers(ZenithShareDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection.
    instance.sharePresenter = sharePresenterProvider.get();
  }

  public static void injectSharePresenter(
      ZenithShareDialog instance, Provider<ZenithSharePresenter> sharePresenterProvider) {
    instance.sharePresenter = sharePresenterProvider.get();
  }
}
