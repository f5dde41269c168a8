package com.dalsaria.zenith.library.ui.account;

import a.b_2;

import javax.a.a_2;

/**
 * Sets the presenter field, which must be filled before onCreate calls presenter.bind.
 */
public final class ZenithMobileLoginActivity_MembersInjector
    implements b_2<ZenithMobileLoginActivity> {
  private final a_2<ZenithLoginPresenter> presenterProvider;
  public ZenithMobileLoginActivity_MembersInjector(
      a_2<ZenithLoginPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static b_2<ZenithMobileLoginActivity> create(
      a_2<ZenithLoginPresenter> presenterProvider) {    
    return new ZenithMobileLoginActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ZenithMobileLoginActivity instance) {    if (instance == null) {      
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection makes a new provider call; whether the presenter is shared depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ZenithMobileLoginActivity instance, a_2<ZenithLoginPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
