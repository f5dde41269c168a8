/*
 * Fills the two injectable fields of a ZenithNewbieInteractorImpl, globalPrefsHelper and
 * xRequestCreator, from the providers given to the constructor or to create. injectMembers sets
 * both at once from the stored providers. The two static methods each set a single field from a
 * provider passed on each call, so they work without an injector instance. get is called again on
 * every injection, so whether two interactors share one helper depends on what the provider
 * returns.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import dagger.MembersInjector;

import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;
import com.wangjie.dal.request.a.c.c;

import javax.inject.Provider;

public final class ZenithNewbieInteractorImpl_MembersInjector implements MembersInjector<ZenithNewbieInteractorImpl> {
  private final Provider<ZenithPrefsHelper> globalPrefsHelperProvider;

  private final Provider<c> xRequestCreatorProvider;

  public ZenithNewbieInteractorImpl_MembersInjector(
      Provider<ZenithPrefsHelper> globalPrefsHelperProvider,
      Provider<c> xRequestCreatorProvider) {
    // These assertions only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, on get.
    assert globalPrefsHelperProvider != null;
    this.globalPrefsHelperProvider = globalPrefsHelperProvider;
    assert xRequestCreatorProvider != null;
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static MembersInjector<ZenithNewbieInteractorImpl> create(
      Provider<ZenithPrefsHelper> globalPrefsHelperProvider,
      Provider<c> xRequestCreatorProvider) {
    return new ZenithNewbieInteractorImpl_MembersInjector(
        globalPrefsHelperProvider, xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(ZenithNewbieInteractorImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.globalPrefsHelper = globalPrefsHelperProvider.get();
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }

  public static void injectGlobalPrefsHelper(
      ZenithNewbieInteractorImpl instance, Provider<ZenithPrefsHelper> globalPrefsHelperProvider) {
    instance.globalPrefsHelper = globalPrefsHelperProvider.get();
  }

  public static void injectXRequestCreator(
      ZenithNewbieInteractorImpl instance, Provider<c> xRequestCreatorProvider) {
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }
}
