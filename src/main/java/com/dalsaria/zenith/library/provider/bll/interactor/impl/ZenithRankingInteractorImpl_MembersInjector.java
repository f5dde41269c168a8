/*
 * Sets the single injectable field of ZenithRankingInteractorImpl, xRequestCreator, from a
 * provider of c, calling get on each injection. The interactor's request methods dereference this
 * field, so a skipped injection shows up as a NullPointerException on the first request.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import dagger.MembersInjector;

import com.wangjie.dal.request.a.c.c;

import javax.inject.Provider;

public final class ZenithRankingInteractorImpl_MembersInjector
    implements MembersInjector<ZenithRankingInteractorImpl> {
  private final Provider<c> xRequestCreatorProvider;

  public ZenithRankingInteractorImpl_MembersInjector(Provider<c> xRequestCreatorProvider) {
    assert xRequestCreatorProvider != null;
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static MembersInjector<ZenithRankingInteractorImpl> create(
      Provider<c> xRequestCreatorProvider) {
    return new ZenithRankingInteractorImpl_MembersInjector(xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(ZenithRankingInteractorImpl instance) {
    // Rejects a null instance before get runs; injectXRequestCreator below has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }

  public static void injectXRequestCreator(
      ZenithRankingInteractorImpl instance, Provider<c> xRequestCreatorProvider) {
    instance.xRequestCreator = xRequestCreatorProvider.get();
  }
}
