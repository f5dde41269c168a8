/*
 * Assigns ZenithWechatLoginDialog's presenter field from a Provider, calling get() once for each
 * injection.
 */
package com.dalsaria.zenith.library.ui.account;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of ZenithWechatLoginDialog from their providers.
 */
public final class ZenithWechatLoginDialog_MembersInjector implements MembersInjector<ZenithWechatLoginDialog> {
  private final Provider<ZenithLoginPresenter> loginPresenterProvider;

  public ZenithWechatLoginDialog_MembersInjector(Provider<ZenithLoginPresenter> loginPresenterProvider) {
    // The assert only runs when assertions are enabled. Otherwise a null provider fails later, in
    // injectMembers.
    assert loginPresenterProvider != null;
    this.loginPresenterProvider = loginPresenterProvider;
  }

  public static MembersInjector<ZenithWechatLoginDialog> create(Provider<ZenithLoginPresenter> loginPresenterProvider) {
    return new ZenithWechatLoginDialog_MembersInjector(loginPresenterProvider);
  }

  @Override
  public void injectMembers(ZenithWechatLoginDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginPresenter = loginPresenterProvider.get();
  }

  /**
   * The static variant does no null check on the instance.
   */
  public static void injectLoginPresenter(ZenithWechatLoginDialog instance, Provider<ZenithLoginPresenter> loginPresenterProvider) {
    instance.loginPresenter = loginPresenterProvider.get();
  }
}
