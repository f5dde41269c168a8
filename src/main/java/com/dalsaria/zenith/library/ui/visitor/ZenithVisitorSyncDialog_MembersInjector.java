/*
 * Member injector that fills ZenithVisitorSyncDialog's presenter field from a Provider, calling
 * get() once per injection.
 */
package com.dalsaria.zenith.library.ui.visitor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZenithVisitorSyncDialog_MembersInjector
    implements MembersInjector<ZenithVisitorSyncDialog> {
  private final Provider<ZenithVisitorSyncPresenter> presenterProvider;

  public ZenithVisitorSyncDialog_MembersInjector(
      Provider<ZenithVisitorSyncPresenter> presenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider shows up later,
    // at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ZenithVisitorSyncDialog> create(
      Provider<ZenithVisitorSyncPresenter> presenterProvider) {
    return new ZenithVisitorSyncDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ZenithVisitorSyncDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static variant with no null check on instance, so a null instance fails with a
   * NullPointerException at the field write instead of with the explicit message.
   */
  public static void injectPresenter(
      ZenithVisitorSyncDialog instance, Provider<ZenithVisitorSyncPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
