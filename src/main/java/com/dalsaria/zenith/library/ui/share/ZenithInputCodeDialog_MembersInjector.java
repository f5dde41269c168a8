package com.dalsaria.zenith.library.ui.share;

import a.b_2;

import javax.a.a_2;

/**
 * Sets the dialog's presenter field from the provider.
 */
public final class ZenithInputCodeDialog_MembersInjector
    implements b_2<ZenithInputCodeDialog> {
  private final a_2<ZenithInputCodePresenter> inputCodePresenterProvider;

  public ZenithInputCodeDialog_MembersInjector(
      a_2<ZenithInputCodePresenter> inputCodePresenterProvider) {
    assert inputCodePresenterProvider != null;
    this.inputCodePresenterProvider = inputCodePresenterProvider;
  }

  public static b_2<ZenithInputCodeDialog> create(
      a_2<ZenithInputCodePresenter> inputCodePresenterProvider) {
    return new ZenithInputCodeDialog_MembersInjector(inputCodePresenterProvider);
  }

  @Override
  public void injectMembers(ZenithInputCodeDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.inputCodePresenter = inputCodePresenterProvider.get();
  }

  public static void injectInputCodePresenter(
      ZenithInputCodeDialog instance, a_2<ZenithInputCodePresenter> inputCodePresenterProvider) {
    instance.inputCodePresenter = inputCodePresenterProvider.get();
  }
}
