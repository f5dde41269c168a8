/*
 * Fills the package-private userInteractor field of a presenter from a provider. It calls get() on
 * the provider once per injection, so whether each presenter shares one interactor depends on how
 * that provider is bound.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinewaitingview;

import dagger.MembersInjector;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import javax.inject.Provider;

public final class ZenithOnLineWaitingPresenter_MembersInjector
    implements MembersInjector<ZenithOnLineWaitingPresenter> {
  private final Provider<ZenithUserInteractor> userInteractorProvider;

  public ZenithOnLineWaitingPresenter_MembersInjector(
      Provider<ZenithUserInteractor> userInteractorProvider) {
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
  }

  public static MembersInjector<ZenithOnLineWaitingPresenter> create(
      Provider<ZenithUserInteractor> userInteractorProvider) {
    return new ZenithOnLineWaitingPresenter_MembersInjector(userInteractorProvider);
  }

  @Override
  public void injectMembers(ZenithOnLineWaitingPresenter instance) {
    // A null target is rejected with an explicit NullPointerException before the provider is
    // consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userInteractor = userInteractorProvider.get();
  }

  /**
   * Static variant without the null check; a null instance fails only on the field assignment.
   */
  public static void injectUserInteractor(
      ZenithOnLineWaitingPresenter instance,
      Provider<ZenithUserInteractor> userInteractorProvider) {
    instance.userInteractor = userInteractorProvider.get();
  }
}
