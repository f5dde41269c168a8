/*
 * Sets the globalPrefsHelper field of a ZenithGlobalInteractorImpl from its Provider, through
 * injectMembers or the static injectGlobalPrefsHelper. The provider is asked anew on each
 * injection, so whether two instances share one helper depends on how that provider is bound.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import dagger.MembersInjector;

import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;

import javax.inject.Provider;

public final class ZenithGlobalInteractorImpl_MembersInjector implements MembersInjector<ZenithGlobalInteractorImpl> {
  private final Provider<ZenithPrefsHelper> globalPrefsHelperProvider;

  public ZenithGlobalInteractorImpl_MembersInjector(Provider<ZenithPrefsHelper> globalPrefsHelperProvider) {  
    assert globalPrefsHelperProvider != null;
    this.globalPrefsHelperProvider = globalPrefsHelperProvider;
  }

  public static MembersInjector<ZenithGlobalInteractorImpl> create(Provider<ZenithPrefsHelper> globalPrefsHelperProvider) {  
      return new ZenithGlobalInteractorImpl_MembersInjector(globalPrefsHelperProvider);
  }

  @Override
  public void injectMembers(ZenithGlobalInteractorImpl instance) {  
    // A null instance is rejected here with a NullPointerException before the provider is touched.
    // The static method below has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.globalPrefsHelper = globalPrefsHelperProvider.get();
  }

  public static void injectGlobalPrefsHelper(ZenithGlobalInteractorImpl instance, Provider<ZenithPrefsHelper> globalPrefsHelperProvider) {  
    instance.globalPrefsHelper = globalPrefsHelperProvider.get();
  }
}
