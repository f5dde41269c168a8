/*
 * Sets the view's presenter field from a provider. The view's init needs this field set by
 * injection before it calls bind.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinewinview;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZenithOnLineWinView_MembersInjector
    implements MembersInjector<ZenithOnLineWinView> {
  private final Provider<ZenithOnLineWinViewPresenter> presenterProvider;

  public ZenithOnLineWinView_MembersInjector(
      Provider<ZenithOnLineWinViewPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ZenithOnLineWinView> create(
      Provider<ZenithOnLineWinViewPresenter> presenterProvider) {
    return new ZenithOnLineWinView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ZenithOnLineWinView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every injection asks the provider again, so whether presenters are shared depends on that
    // provider.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Does the same assignment without the null check on the instance.
   */
  public static void injectPresenter(
      ZenithOnLineWinView instance, Provider<ZenithOnLineWinViewPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
