/*
 * Sets xRequestCreator on a ZenithSplashInteractorImpl, either from the stored provider in
 * injectMembers or from a provider passed to the static injectXRequestCreator. get is called on
 * every injection, so instances share one object only if the provider returns the same one.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import dagger.MembersInjector;

import com.wangjie.dal.request.a.c.c;

import javax.inject.Provider;

public final class ZenithSplashInteractorImpl_MembersInjector
    implements MembersInjector<ZenithSplashInteractorImpl> {
  private final Provider<c> xRequestCreatorProvider;

  public ZenithSplashInteractorImpl_MembersInjector(Provider<c> xRequestCreatorProvider) {
    // Checked only when assertions are enabled; without them a null provider is kept until get is
    // called.
    assert xRequestCreatorProvider != null;
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static MembersInjector<ZenithSplashInteractorImpl> create(Provider<c> xRequestCreatorProvider) {
    return new ZenithSplashInteractorImpl_MembersInjector(xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(ZenithSplashInteractorImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }

  public static void injectXRequestCreator(
      ZenithSplashInteractorImpl instance, Provider<c> xRequestCreatorProvider) {
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }
}
