/*
 * Sets ZenithSplashActivity.presenter from the held provider. injectMembers rejects a null
 * activity, while the static injectPresenter sets the field without that check. Each call asks the
 * provider again, so the provider decides whether the activity gets a fresh or a shared presenter.
 */
package com.dalsaria.zenith.library.ui.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of ZenithSplashActivity from their providers.
 */
public final class ZenithSplashActivity_MembersInjector implements MembersInjector<ZenithSplashActivity> {
  private final Provider<ZenithSplashPresenter> presenterProvider;

  public ZenithSplashActivity_MembersInjector(Provider<ZenithSplashPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ZenithSplashActivity> create(Provider<ZenithSplashPresenter> presenterProvider) {
    return new ZenithSplashActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ZenithSplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(ZenithSplashActivity instance, Provider<ZenithSplashPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
