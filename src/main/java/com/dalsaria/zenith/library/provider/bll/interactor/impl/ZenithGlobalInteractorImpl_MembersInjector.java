package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import a.b_2;

import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;

import javax.a.a_2;

/**
 * Sets globalPrefsHelper on ZenithGlobalInteractorImpl. get() is called again on every injection,
 * so each instance receives whatever the provider returns at that moment.
 */
public final class ZenithGlobalInteractorImpl_MembersInjector implements b_2<ZenithGlobalInteractorImpl> {
  private final a_2<ZenithPrefsHelper> globalPrefsHelperProvider;

  public ZenithGlobalInteractorImpl_MembersInjector(a_2<ZenithPrefsHelper> globalPrefsHelperProvider) {  
    // This check runs only when the JVM has assertions enabled. Otherwise a null provider is
    // stored without complaint.
    assert globalPrefsHelperProvider != null;
    this.globalPrefsHelperProvider = globalPrefsHelperProvider;
  }

  public static b_2<ZenithGlobalInteractorImpl> create(a_2<ZenithPrefsHelper> globalPrefsHelperProvider) {  
      return new ZenithGlobalInteractorImpl_MembersInjector(globalPrefsHelperProvider);
  }

  @Override
  public void injectMembers(ZenithGlobalInteractorImpl instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.globalPrefsHelper = globalPrefsHelperProvider.get();
  }

  /**
   * Unlike injectMembers, this has no null check, so a null instance throws a plain
   * NullPointerException at the assignment.
   */
  public static void injectGlobalPrefsHelper(ZenithGlobalInteractorImpl instance, a_2<ZenithPrefsHelper> globalPrefsHelperProvider) {  
    instance.globalPrefsHelper = globalPrefsHelperProvider.get();
  }
}
