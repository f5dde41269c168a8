package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import a.b_2;

import com.wangjie.dal.request.a.c.c;

import javax.a.a_2;

/**
 * Sets xRequestCreator on ZenithExplainInteractorImpl. get() is called again on every injection,
 * so each instance receives whatever the provider returns at that moment.
 */
public final class ZenithExplainInteractorImpl_MembersInjector implements b_2<ZenithExplainInteractorImpl> {
  private final a_2<c> xRequestCreatorProvider;

  public ZenithExplainInteractorImpl_MembersInjector(a_2<c> xRequestCreatorProvider) {  
    assert xRequestCreatorProvider != null;
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static b_2<ZenithExplainInteractorImpl> create(a_2<c> xRequestCreatorProvider) {  
      return new ZenithExplainInteractorImpl_MembersInjector(xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(ZenithExplainInteractorImpl instance) {  
    // Fails fast with a message instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }

  /**
   * Unlike injectMembers, this has no null check, so a null instance throws a plain
   * NullPointerException at the assignment.
   */
  public static void injectXRequestCreator(ZenithExplainInteractorImpl instance, a_2<c> xRequestCreatorProvider) {  
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }
}
