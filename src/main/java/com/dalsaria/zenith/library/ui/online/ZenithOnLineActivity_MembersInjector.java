/*
 * Sets the presenter field of a ZenithOnLineActivity by asking the held provider for a presenter
 * each time injection runs. injectMembers checks for a null activity first, while the static
 * injectPresenter sets the one field without that check.
 */
package com.dalsaria.zenith.library.ui.online;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected presenter of ZenithOnLineActivity (the live game screen) from its provider.
 */
public final class ZenithOnLineActivity_MembersInjector implements MembersInjector<ZenithOnLineActivity> {
  private final Provider<ZenithOnLinePresenter> presenterProvider;

  public ZenithOnLineActivity_MembersInjector(Provider<ZenithOnLinePresenter> presenterProvider) {
    // Asserts only run when assertions are enabled, so normally a null provider is stored anyway
    // and fails at its first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ZenithOnLineActivity> create(Provider<ZenithOnLinePresenter> presenterProvider) {
    return new ZenithOnLineActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ZenithOnLineActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(ZenithOnLineActivity instance, Provider<ZenithOnLinePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
