/*
 * Dagger member injector that sets the package-private presenter field of
 * ZenithMobileLoginActivity from presenterProvider. injectMembers rejects a null activity, while
 * the static injectPresenter sets the field without that check.
 */
package com.dalsaria.zenith.library.ui.account;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZenithMobileLoginActivity_MembersInjector
    implements MembersInjector<ZenithMobileLoginActivity> {
  private final Provider<ZenithLoginPresenter> presenterProvider;
  public ZenithMobileLoginActivity_MembersInjector(
      Provider<ZenithLoginPresenter> presenterProvider) {  
    // Checked only when JVM assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ZenithMobileLoginActivity> create(
      Provider<ZenithLoginPresenter> presenterProvider) {    
    return new ZenithMobileLoginActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ZenithMobileLoginActivity instance) {    if (instance == null) {      
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field takes the value of provider.get() and stays null until this runs.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ZenithMobileLoginActivity instance, Provider<ZenithLoginPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
