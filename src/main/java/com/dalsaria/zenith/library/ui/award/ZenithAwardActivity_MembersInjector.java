/*
 * Assigns ZenithAwardActivity's presenter field from a Provider, calling get() once for each
 * injection.
 */
package com.dalsaria.zenith.library.ui.award;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of ZenithAwardActivity from their providers.
 */
public final class ZenithAwardActivity_MembersInjector implements MembersInjector<ZenithAwardActivity> {
  private final Provider<ZenithAwardPresenter> presenterProvider;

  public ZenithAwardActivity_MembersInjector(Provider<ZenithAwardPresenter> presenterProvider) {
    // Checked only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ZenithAwardActivity> create(Provider<ZenithAwardPresenter> presenterProvider) {
    return new ZenithAwardActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ZenithAwardActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * The static variant skips the null check on instance.
   */
  public static void injectPresenter(ZenithAwardActivity instance, Provider<ZenithAwardPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
