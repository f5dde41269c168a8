/*
 * Fills the three injectable fields of a ZenithOnLineInteractorImpl: the request object of type c,
 * the ZenithUserDao and the ZenithPrefsHelper stored as userPrefsHelper. The constructor and
 * create take the providers in that same order. injectMembers assigns the fields in that order and
 * calls get once per field on every injection. The three static inject methods each set one field
 * from a provider passed on each call.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import dagger.MembersInjector;

import com.dalsaria.zenith.library.provider.dal.dao.contract.ZenithUserDao;
import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;
import com.wangjie.dal.request.a.c.c;

import javax.inject.Provider;

public final class ZenithOnLineInteractorImpl_MembersInjector
    implements MembersInjector<ZenithOnLineInteractorImpl> {
  private final Provider<c> xRequestCreatorProvider;

  private final Provider<ZenithUserDao> userDaoProvider;

  private final Provider<ZenithPrefsHelper> userPrefsHelperProvider;

  public ZenithOnLineInteractorImpl_MembersInjector(
      Provider<c> xRequestCreatorProvider,
      Provider<ZenithUserDao> userDaoProvider,
      Provider<ZenithPrefsHelper> userPrefsHelperProvider) {
    // These assertions guard the providers only when assertions are enabled; otherwise a null
    // provider surfaces as an exception on the first injection.
    assert xRequestCreatorProvider != null;
    this.xRequestCreatorProvider = xRequestCreatorProvider;
    assert userDaoProvider != null;
    this.userDaoProvider = userDaoProvider;
    assert userPrefsHelperProvider != null;
    this.userPrefsHelperProvider = userPrefsHelperProvider;
  }

  public static MembersInjector<ZenithOnLineInteractorImpl> create(
      Provider<c> xRequestCreatorProvider,
      Provider<ZenithUserDao> userDaoProvider,
      Provider<ZenithPrefsHelper> userPrefsHelperProvider) {
    return new ZenithOnLineInteractorImpl_MembersInjector(
        xRequestCreatorProvider, userDaoProvider, userPrefsHelperProvider);
  }

  @Override
  public void injectMembers(ZenithOnLineInteractorImpl instance) {
    // A null instance is rejected before any provider is asked, so no get runs for it; the static
    // inject methods below have no such check and fail on the field write instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.xRequestCreator = xRequestCreatorProvider.get();
    instance.userDao = userDaoProvider.get();
    instance.userPrefsHelper = userPrefsHelperProvider.get();
  }

  public static void injectXRequestCreator(
      ZenithOnLineInteractorImpl instance, Provider<c> xRequestCreatorProvider) {
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }

  public static void injectUserDao(
      ZenithOnLineInteractorImpl instance, Provider<ZenithUserDao> userDaoProvider) {
    instance.userDao = userDaoProvider.get();
  }

  public static void injectUserPrefsHelper(
      ZenithOnLineInteractorImpl instance, Provider<ZenithPrefsHelper> userPrefsHelperProvider) {
    instance.userPrefsHelper = userPrefsHelperProvider.get();
  }
}
