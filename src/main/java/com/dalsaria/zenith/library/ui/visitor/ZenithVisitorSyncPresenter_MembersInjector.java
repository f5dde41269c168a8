/*
 * Member injector that assigns ZenithVisitorSyncPresenter's userInteractor field from a Provider,
 * with one get() per injection. ZenithVisitorSyncPresenter_Factory runs an injector of this type
 * right after constructing each presenter.
 */
package com.dalsaria.zenith.library.ui.visitor;

import dagger.MembersInjector;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import javax.inject.Provider;

public final class ZenithVisitorSyncPresenter_MembersInjector
    implements MembersInjector<ZenithVisitorSyncPresenter> {
  private final Provider<ZenithUserInteractor> userInteractorProvider;

  public ZenithVisitorSyncPresenter_MembersInjector(
      Provider<ZenithUserInteractor> userInteractorProvider) {
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
  }

  public static MembersInjector<ZenithVisitorSyncPresenter> create(
      Provider<ZenithUserInteractor> userInteractorProvider) {
    return new ZenithVisitorSyncPresenter_MembersInjector(userInteractorProvider);
  }

  @Override
  public void injectMembers(ZenithVisitorSyncPresenter instance) {
    // A null instance fails fast with an explicit message rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userInteractor = userInteractorProvider.get();
  }

  /**
   * Static form without the null check on instance, pulling a fresh value from the given provider
   * on each call.
   */
  public static void injectUserInteractor(
      ZenithVisitorSyncPresenter instance, Provider<ZenithUserInteractor> userInteractorProvider) {
    instance.userInteractor = userInteractorProvider.get();
  }
}
