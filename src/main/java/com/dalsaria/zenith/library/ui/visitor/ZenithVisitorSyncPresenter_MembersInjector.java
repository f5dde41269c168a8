package com.dalsaria.zenith.library.ui.visitor;

import a.b_2;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import javax.a.a_2;

public final class ZenithVisitorSyncPresenter_MembersInjector
    implements b_2<ZenithVisitorSyncPresenter> {
  private final a_2<ZenithUserInteractor> userInteractorProvider;

  public ZenithVisitorSyncPresenter_MembersInjector(
      a_2<ZenithUserInteractor> userInteractorProvider) {
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
  }

  public static b_2<ZenithVisitorSyncPresenter> create(
      a_2<ZenithUserInteractor> userInteractorProvider) {
    return new ZenithVisitorSyncPresenter_MembersInjector(userInteractorProvider);
  }

  @Override
  public void injectMembers(ZenithVisitorSyncPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userInteractor = userInteractorProvider.get();
  }

  /**
   * Unlike injectMembers, this static helper does not check the instance for null.
   */
  public static void injectUserInteractor(
      ZenithVisitorSyncPresenter instance, a_2<ZenithUserInteractor> userInteractorProvider) {
    instance.userInteractor = userInteractorProvider.get();
  }
}
