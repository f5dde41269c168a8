package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import a.b_2;

import com.wangjie.dal.request.a.c.c;

import javax.a.a_2;

/**
 * Sets xRequestCreator on ZenithMainConfigInteractorImpl. get() is called again on every
 * injection.
 */
public final class ZenithMainConfigInteractorImpl_MembersInjector implements b_2<ZenithMainConfigInteractorImpl> {
  private final a_2<c> xRequestCreatorProvider;

  public ZenithMainConfigInteractorImpl_MembersInjector(a_2<c> xRequestCreatorProvider) {  
    assert xRequestCreatorProvider != null;
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static b_2<ZenithMainConfigInteractorImpl> create(a_2<c> xRequestCreatorProvider) {  
      return new ZenithMainConfigInteractorImpl_MembersInjector(xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(ZenithMainConfigInteractorImpl instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }

  /**
   * Unlike injectMembers, this has no null check, so a null instance throws a plain
   * NullPointerException at the assignment.
   */
  public static void injectXRequestCreator(ZenithMainConfigInteractorImpl instance, a_2<c> xRequestCreatorProvider) {  
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }
}
