package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import a.b_2;

import com.dalsaria.zenith.library.provider.dal.dao.contract.ZenithUserDao;
import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;
import com.wangjie.dal.request.a.c.c;

import javax.a.a_2;

/**
 * Sets xRequestCreator, userDao and userPrefsHelper on an existing ZenithOnLineInteractorImpl.
 */
public final class ZenithOnLineInteractorImpl_MembersInjector
    implements b_2<ZenithOnLineInteractorImpl> {
  private final a_2<c> xRequestCreatorProvider;

  private final a_2<ZenithUserDao> userDaoProvider;

  private final a_2<ZenithPrefsHelper> userPrefsHelperProvider;

  public ZenithOnLineInteractorImpl_MembersInjector(
      a_2<c> xRequestCreatorProvider,
      a_2<ZenithUserDao> userDaoProvider,
      a_2<ZenithPrefsHelper> userPrefsHelperProvider) {
    // The asserts only run when assertions are enabled; a null provider is otherwise stored and
    // fails later, at get().
    assert xRequestCreatorProvider != null;
    this.xRequestCreatorProvider = xRequestCreatorProvider;
    assert userDaoProvider != null;
    this.userDaoProvider = userDaoProvider;
    assert userPrefsHelperProvider != null;
    this.userPrefsHelperProvider = userPrefsHelperProvider;
  }

  public static b_2<ZenithOnLineInteractorImpl> create(
      a_2<c> xRequestCreatorProvider,
      a_2<ZenithUserDao> userDaoProvider,
      a_2<ZenithPrefsHelper> userPrefsHelperProvider) {
    return new ZenithOnLineInteractorImpl_MembersInjector(
        xRequestCreatorProvider, userDaoProvider, userPrefsHelperProvider);
  }

  @Override
  public void injectMembers(ZenithOnLineInteractorImpl instance) {
    // The instance is checked before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order; if a get() throws partway, the fields before it are already
    // replaced and the rest keep their old values.
    instance.xRequestCreator = xRequestCreatorProvider.get();
    instance.userDao = userDaoProvider.get();
    instance.userPrefsHelper = userPrefsHelperProvider.get();
  }

  /**
   * These helpers set one field each and do no null check on the instance.
   */
  public static void injectXRequestCreator(
      ZenithOnLineInteractorImpl instance, a_2<c> xRequestCreatorProvider) {
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }

  public static void injectUserDao(
      ZenithOnLineInteractorImpl instance, a_2<ZenithUserDao> userDaoProvider) {
    instance.userDao = userDaoProvider.get();
  }

  public static void injectUserPrefsHelper(
      ZenithOnLineInteractorImpl instance, a_2<ZenithPrefsHelper> userPrefsHelperProvider) {
    instance.userPrefsHelper = userPrefsHelperProvider.get();
  }
}
