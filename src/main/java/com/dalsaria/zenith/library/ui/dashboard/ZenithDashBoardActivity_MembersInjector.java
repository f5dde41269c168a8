/*
 * Sets the package-private presenter field of ZenithDashBoardActivity from a Dagger provider. It
 * works either through injectMembers on a given instance or through the static injectPresenter
 * with a provider passed in, so the activity's field must stay non-private.
 */
package com.dalsaria.zenith.library.ui.dashboard;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of ZenithDashBoardActivity from their providers.
 */
public final class ZenithDashBoardActivity_MembersInjector implements MembersInjector<ZenithDashBoardActivity> {
  private final Provider<ZenithDashBoardPresenter> presenterProvider;

  public ZenithDashBoardActivity_MembersInjector(Provider<ZenithDashBoardPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ZenithDashBoardActivity> create(Provider<ZenithDashBoardPresenter> presenterProvider) {
    return new ZenithDashBoardActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ZenithDashBoardActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a fresh get() from the provider, so whether activities share one presenter
    // depends on how the provider is scoped.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, a null instance here fails only at the field write, without the explicit
   * message.
   */
  public static void injectPresenter(ZenithDashBoardActivity instance, Provider<ZenithDashBoardPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
