/*
 * Injects the xRequestCreator field of a ZenithMainConfigInteractorImpl from a Provider, either
 * through injectMembers or through the static injectXRequestCreator. Both take a fresh value from
 * the provider each time they run.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import dagger.MembersInjector;

import com.wangjie.dal.request.a.c.c;

import javax.inject.Provider;

public final class ZenithMainConfigInteractorImpl_MembersInjector implements MembersInjector<ZenithMainConfigInteractorImpl> {
  private final Provider<c> xRequestCreatorProvider;

  public ZenithMainConfigInteractorImpl_MembersInjector(Provider<c> xRequestCreatorProvider) {  
    // This is checked only when assertions are enabled. With them off, a null provider is kept and
    // fails only when injection calls get().
    assert xRequestCreatorProvider != null;
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static MembersInjector<ZenithMainConfigInteractorImpl> create(Provider<c> xRequestCreatorProvider) {  
      return new ZenithMainConfigInteractorImpl_MembersInjector(xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(ZenithMainConfigInteractorImpl instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Any value the field already held is overwritten.
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }

  public static void injectXRequestCreator(ZenithMainConfigInteractorImpl instance, Provider<c> xRequestCreatorProvider) {  
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }
}
