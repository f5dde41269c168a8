/*
 * Assigns the package-private presenter field of a waiting view from a provider. This runs inside
 * the view's init, before the presenter is bound. It calls get() once per injection, so whether
 * views share a presenter depends on how the provider is bound.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinewaitingview;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZenithOnLineWaitingView_MembersInjector implements MembersInjector<ZenithOnLineWaitingView> {
  private final Provider<ZenithOnLineWaitingPresenter> presenterProvider;

  public ZenithOnLineWaitingView_MembersInjector(
      Provider<ZenithOnLineWaitingPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ZenithOnLineWaitingView> create(
      Provider<ZenithOnLineWaitingPresenter> presenterProvider) {
    return new ZenithOnLineWaitingView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ZenithOnLineWaitingView instance) {
    // Rejects a null view explicitly before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static variant without the null check; a null view fails on the assignment itself.
   */
  public static void injectPresenter(
      ZenithOnLineWaitingView instance, Provider<ZenithOnLineWaitingPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
