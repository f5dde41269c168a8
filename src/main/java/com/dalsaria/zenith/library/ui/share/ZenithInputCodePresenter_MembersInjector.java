package com.dalsaria.zenith.library.ui.share;

import a.b_2;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import javax.a.a_2;

/**
 * Fills the presenter's userInteractor from the provider.
 */
public final class ZenithInputCodePresenter_MembersInjector
    implements b_2<ZenithInputCodePresenter> {
  private final a_2<ZenithUserInteractor> userInteractorProvider;

  public ZenithInputCodePresenter_MembersInjector(a_2<ZenithUserInteractor> userInteractorProvider) {
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
  }

  public static b_2<ZenithInputCodePresenter> create(
      a_2<ZenithUserInteractor> userInteractorProvider) {
    return new ZenithInputCodePresenter_MembersInjector(userInteractorProvider);
  }

  @Override
  public void injectMembers(ZenithInputCodePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userInteractor = userInteractorProvider.get();
  }

  public static void injectUserInteractor(
      ZenithInputCodePresenter instance, a_2<ZenithUserInteractor> userInteractorProvider) {
    instance.userInteractor = userInteractorProvider.get();
  }
}
