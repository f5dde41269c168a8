package com.dalsaria.zenith.library.ui.online.view.onlinewaitingview;

import a.b_2;

import javax.a.a_2;

/**
 * Assigns the presenter field of the waiting view when init calls inject.
 */
public final class ZenithOnLineWaitingView_MembersInjector implements b_2<ZenithOnLineWaitingView> {
  private final a_2<ZenithOnLineWaitingPresenter> presenterProvider;

  public ZenithOnLineWaitingView_MembersInjector(
      a_2<ZenithOnLineWaitingPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static b_2<ZenithOnLineWaitingView> create(
      a_2<ZenithOnLineWaitingPresenter> presenterProvider) {
    return new ZenithOnLineWaitingView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ZenithOnLineWaitingView instance) {
    // Rejects a null target before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This is where presenter stops being null; init binds it right after.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Same assignment as injectMembers, without the null check.
   */
  public static void injectPresenter(
      ZenithOnLineWaitingView instance, a_2<ZenithOnLineWaitingPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
