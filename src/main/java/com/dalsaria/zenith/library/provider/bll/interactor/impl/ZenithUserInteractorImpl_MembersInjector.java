/*
 * Fills the five injectable fields of a ZenithUserInteractorImpl: two ZenithPrefsHelper fields
 * (globalPrefsHelper and userPrefsHelper), a ZenithUserDao, a ZenithCurrentLoginCache and the
 * request object of type c. The constructor and create take the providers in one fixed order and
 * store them. injectMembers reads them and calls get once per field on every injection. The static
 * inject methods each set one field from a provider passed on each call, with no null check on the
 * instance.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import dagger.MembersInjector;

import com.dalsaria.zenith.library.provider.bll.interactor.cache.ZenithCurrentLoginCache;
import com.dalsaria.zenith.library.provider.dal.dao.contract.ZenithUserDao;
import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;
import com.wangjie.dal.request.a.c.c;

import javax.inject.Provider;

public final class ZenithUserInteractorImpl_MembersInjector
    implements MembersInjector<ZenithUserInteractorImpl> {
  /**
   * This provider and userPrefsHelperProvider share the type Provider<ZenithPrefsHelper>, so only
   * argument position tells them apart. Swapping the first two arguments of create still compiles
   * and crosses the global and user helpers.
   */
  private final Provider<ZenithPrefsHelper> globalPrefsHelperProvider;

  private final Provider<ZenithPrefsHelper> userPrefsHelperProvider;

  private final Provider<ZenithUserDao> userDaoProvider;

  private final Provider<ZenithCurrentLoginCache> currentLoginCacheProvider;

  private final Provider<c> xRequestCreatorProvider;

  public ZenithUserInteractorImpl_MembersInjector(
      Provider<ZenithPrefsHelper> globalPrefsHelperProvider,
      Provider<ZenithPrefsHelper> userPrefsHelperProvider,
      Provider<ZenithUserDao> userDaoProvider,
      Provider<ZenithCurrentLoginCache> currentLoginCacheProvider,
      Provider<c> xRequestCreatorProvider) {
    assert globalPrefsHelperProvider != null;
    this.globalPrefsHelperProvider = globalPrefsHelperProvider;
    assert userPrefsHelperProvider != null;
    this.userPrefsHelperProvider = userPrefsHelperProvider;
    assert userDaoProvider != null;
    this.userDaoProvider = userDaoProvider;
    assert currentLoginCacheProvider != null;
    this.currentLoginCacheProvider = currentLoginCacheProvider;
    assert xRequestCreatorProvider != null;
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static MembersInjector<ZenithUserInteractorImpl> create(
      Provider<ZenithPrefsHelper> globalPrefsHelperProvider,
      Provider<ZenithPrefsHelper> userPrefsHelperProvider,
      Provider<ZenithUserDao> userDaoProvider,
      Provider<ZenithCurrentLoginCache> currentLoginCacheProvider,
      Provider<c> xRequestCreatorProvider) {
    return new ZenithUserInteractorImpl_MembersInjector(
        globalPrefsHelperProvider,
        userPrefsHelperProvider,
        userDaoProvider,
        currentLoginCacheProvider,
        xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(ZenithUserInteractorImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order, and if one provider's get throws, the later fields
    // are left untouched. For example, a failure in currentLoginCacheProvider leaves
    // globalPrefsHelper, userPrefsHelper and userDao set but xRequestCreator unchanged.
    instance.globalPrefsHelper = globalPrefsHelperProvider.get();
    instance.userPrefsHelper = userPrefsHelperProvider.get();
    instance.userDao = userDaoProvider.get();
    instance.currentLoginCache = currentLoginCacheProvider.get();
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }

  /**
   * Takes its provider on each call rather than from a stored field, so it works without
   * constructing this injector.
   */
  public static void injectGlobalPrefsHelper(
      ZenithUserInteractorImpl instance, Provider<ZenithPrefsHelper> globalPrefsHelperProvider) {
    instance.globalPrefsHelper = globalPrefsHelperProvider.get();
  }

  public static void injectUserPrefsHelper(
      ZenithUserInteractorImpl instance, Provider<ZenithPrefsHelper> userPrefsHelperProvider) {
    instance.userPrefsHelper = userPrefsHelperProvider.get();
  }

  public static void injectUserDao(
      ZenithUserInteractorImpl instance, Provider<ZenithUserDao> userDaoProvider) {
    instance.userDao = userDaoProvider.get();
  }

  public static void injectCurrentLoginCache(
      ZenithUserInteractorImpl instance, Provider<ZenithCurrentLoginCache> currentLoginCacheProvider) {
    instance.currentLoginCache = currentLoginCacheProvider.get();
  }

  public static void injectXRequestCreator(
      ZenithUserInteractorImpl instance, Provider<c> xRequestCreatorProvider) {
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }
}
