/*
 * Dagger MembersInjector that fills the dialog's inputCodePresenter field from a Provider.
 * injectMembers rejects a null dialog with a NullPointerException, while the static helper does
 * the same assignment without that check.
 */
package com.dalsaria.zenith.library.ui.share;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZenithInputCodeDialog_MembersInjector
    implements MembersInjector<ZenithInputCodeDialog> {
  private final Provider<ZenithInputCodePresenter> inputCodePresenterProvider;

  public ZenithInputCodeDialog_MembersInjector(
      Provider<ZenithInputCodePresenter> inputCodePresenterProvider) {
    // Java assertions run only when enabled. Otherwise a null provider is stored and fails later,
    // when get() is called on it.
    assert inputCodePresenterProvider != null;
    this.inputCodePresenterProvider = inputCodePresenterProvider;
  }

  public static MembersInjector<ZenithInputCodeDialog> create(
      Provider<ZenithInputCodePresenter> inputCodePresenterProvider) {
    return new ZenithInputCodeDialog_MembersInjector(inputCodePresenterProvider);
  }

  @Override
  public void injectMembers(ZenithInputCodeDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider for a presenter on each call; whether that is a new instance depends on
    // the provider.
    instance.inputCodePresenter = inputCodePresenterProvider.get();
  }

  public static void injectInputCodePresenter(
      ZenithInputCodeDialog instance, Provider<ZenithInputCodePresenter> inputCodePresenterProvider) {
    instance.inputCodePresenter = inputCodePresenterProvider.get();
  }
}
