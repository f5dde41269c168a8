/*
 * Sets the package-private presenter field of ZenithDebugPanelActivity from a Dagger provider.
 * This can happen on an instance through injectMembers or through the static injectPresenter with
 * a caller-supplied provider.
 */
package com.dalsaria.zenith.library.ui.debugpanel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of ZenithDebugPanelActivity from their providers.
 */
public final class ZenithDebugPanelActivity_MembersInjector implements MembersInjector<ZenithDebugPanelActivity> {
  private final Provider<ZenithDebugPanelPresenter> presenterProvider;

  public ZenithDebugPanelActivity_MembersInjector(Provider<ZenithDebugPanelPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ZenithDebugPanelActivity> create(Provider<ZenithDebugPanelPresenter> presenterProvider) {
    return new ZenithDebugPanelActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ZenithDebugPanelActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get() per injection; whether two panels share a presenter is up to the provider's
    // scope.
    instance.presenter = presenterProvider.get();
  }

  /**
   * No null check on instance here, so a null fails only at the field write.
   */
  public static void injectPresenter(ZenithDebugPanelActivity instance, Provider<ZenithDebugPanelPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
