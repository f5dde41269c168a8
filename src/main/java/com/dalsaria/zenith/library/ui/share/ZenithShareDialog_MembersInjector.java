package com.dalsaria.zenith.library.ui.share;

import a.b_2;

import javax.a.a_2;

/**
 * Sets the dialog's sharePresenter from the provider.
 */
public final class ZenithShareDialog_MembersInjector
    implements b_2<ZenithShareDialog> {
  private final a_2<ZenithSharePresenter> sharePresenterProvider;

  public ZenithShareDialog_MembersInjector(a_2<ZenithSharePresenter> sharePresenterProvider) {
    assert sharePresenterProvider != null;
    this.sharePresenterProvider = sharePresenterProvider;
  }

  public static b_2<ZenithShareDialog> create(
      a_2<ZenithSharePresenter> sharePresenterProvider) {
    return new ZenithShareDialog_MembersInjector(sharePresenterProvider);
  }

  @Override
  public void injectMembers(ZenithShareDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharePresenter = sharePresenterProvider.get();
  }

  public static void injectSharePresenter(
      ZenithShareDialog instance, a_2<ZenithSharePresenter> sharePresenterProvider) {
    instance.sharePresenter = sharePresenterProvider.get();
  }
}
