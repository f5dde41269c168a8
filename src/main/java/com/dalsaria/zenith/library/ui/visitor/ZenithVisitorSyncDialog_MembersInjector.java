package com.dalsaria.zenith.library.ui.visitor;

import a.b_2;

import javax.a.a_2;

/**
 * This sets the presenter field on the dialog. The field is package-private so this class can
 * assign it.
 */
public final class ZenithVisitorSyncDialog_MembersInjector
    implements b_2<ZenithVisitorSyncDialog> {
  private final a_2<ZenithVisitorSyncPresenter> presenterProvider;

  public ZenithVisitorSyncDialog_MembersInjector(
      a_2<ZenithVisitorSyncPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static b_2<ZenithVisitorSyncDialog> create(
      a_2<ZenithVisitorSyncPresenter> presenterProvider) {
    return new ZenithVisitorSyncDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ZenithVisitorSyncDialog instance) {
    // injectMembers rejects a null dialog. The static injectPresenter does not check for null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection takes a new value from the provider, so how many presenters exist depends on
    // how that provider is scoped.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ZenithVisitorSyncDialog instance, a_2<ZenithVisitorSyncPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
