/*
 * Fills the xRequestCreator field of a ZenithExplainInteractorImpl with whatever its Provider
 * returns. Both injectMembers and the static injectXRequestCreator assign that one field, but only
 * injectMembers checks the instance for null first.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import dagger.MembersInjector;

import com.wangjie.dal.request.a.c.c;

import javax.inject.Provider;

public final class ZenithExplainInteractorImpl_MembersInjector implements MembersInjector<ZenithExplainInteractorImpl> {
  private final Provider<c> xRequestCreatorProvider;

  public ZenithExplainInteractorImpl_MembersInjector(Provider<c> xRequestCreatorProvider) {  
    // The assert runs only when the JVM has assertions enabled. With them off, a null provider is
    // stored and fails later, when injection calls get().
    assert xRequestCreatorProvider != null;
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static MembersInjector<ZenithExplainInteractorImpl> create(Provider<c> xRequestCreatorProvider) {  
      return new ZenithExplainInteractorImpl_MembersInjector(xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(ZenithExplainInteractorImpl instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }

  public static void injectXRequestCreator(ZenithExplainInteractorImpl instance, Provider<c> xRequestCreatorProvider) {  
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }
}
