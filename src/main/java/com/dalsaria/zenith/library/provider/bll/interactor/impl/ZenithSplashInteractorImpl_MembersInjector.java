package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import a.b_2;

import com.wangjie.dal.request.a.c.c;

import javax.a.a_2;

/**
 * Sets only xRequestCreator, the sole field ZenithSplashInteractorImpl declares.
 */
public final class ZenithSplashInteractorImpl_MembersInjector
    implements b_2<ZenithSplashInteractorImpl> {
  private final a_2<c> xRequestCreatorProvider;

  public ZenithSplashInteractorImpl_MembersInjector(a_2<c> xRequestCreatorProvider) {
    // The assert only runs when assertions are enabled.
    assert xRequestCreatorProvider != null;
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static b_2<ZenithSplashInteractorImpl> create(a_2<c> xRequestCreatorProvider) {
    return new ZenithSplashInteractorImpl_MembersInjector(xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(ZenithSplashInteractorImpl instance) {
    // The instance is checked before the field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }

  /**
   * Unlike injectMembers, this helper does no null check on the instance.
   */
  public static void injectXRequestCreator(
      ZenithSplashInteractorImpl instance, a_2<c> xRequestCreatorProvider) {
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }
}
