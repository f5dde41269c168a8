/*
 * Dagger MembersInjector that sets the presenter's userInteractor field from a Provider.
 * injectMembers throws a NullPointerException for a null presenter, while the static
 * injectUserInteractor assigns without checking.
 */
package com.dalsaria.zenith.library.ui.share;

import dagger.MembersInjector;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import javax.inject.Provider;

public final class ZenithInputCodePresenter_MembersInjector
    implements MembersInjector<ZenithInputCodePresenter> {
  private final Provider<ZenithUserInteractor> userInteractorProvider;

  public ZenithInputCodePresenter_MembersInjector(Provider<ZenithUserInteractor> userInteractorProvider) {
    // Checked only when Java assertions are enabled.
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
  }

  public static MembersInjector<ZenithInputCodePresenter> create(
      Provider<ZenithUserInteractor> userInteractorProvider) {
    return new ZenithInputCodePresenter_MembersInjector(userInteractorProvider);
  }

  @Override
  public void injectMembers(ZenithInputCodePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes a value from the provider on every call, so injecting twice replaces the field with
    // whatever the provider returns next.
    instance.userInteractor = userInteractorProvider.get();
  }

  public static void injectUserInteractor(
      ZenithInputCodePresenter instance, Provider<ZenithUserInteractor> userInteractorProvider) {
    instance.userInteractor = userInteractorProvider.get();
  }
}
