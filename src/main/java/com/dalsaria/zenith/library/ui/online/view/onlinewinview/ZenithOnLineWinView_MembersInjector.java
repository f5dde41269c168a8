package com.dalsaria.zenith.library.ui.online.view.onlinewinview;

import a.b_2;

import javax.a.a_2;

/**
 * Sets the view's package-private presenter field. The view's init calls this through inject,
 * before it binds the presenter.
 */
public final class ZenithOnLineWinView_MembersInjector
    implements b_2<ZenithOnLineWinView> {
  private final a_2<ZenithOnLineWinViewPresenter> presenterProvider;

  public ZenithOnLineWinView_MembersInjector(
      a_2<ZenithOnLineWinViewPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static b_2<ZenithOnLineWinView> create(
      a_2<ZenithOnLineWinViewPresenter> presenterProvider) {
    return new ZenithOnLineWinView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ZenithOnLineWinView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Injects a single field without a null check; a null instance throws on assignment.
   */
  public static void injectPresenter(
      ZenithOnLineWinView instance, a_2<ZenithOnLineWinViewPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
