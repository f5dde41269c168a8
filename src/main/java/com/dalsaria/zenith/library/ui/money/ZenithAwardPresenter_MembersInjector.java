/*
 * Dagger members injector that fills both interactor fields of ZenithAwardPresenter from their
 * providers, with one get call each per injection. The static inject methods each set a single
 * field without the null check.
 */
package com.dalsaria.zenith.library.ui.money;

import dagger.MembersInjector;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithAwardInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import javax.inject.Provider;

public final class ZenithAwardPresenter_MembersInjector implements MembersInjector<ZenithAwardPresenter> {
  private final Provider<ZenithAwardInteractor> interactorProvider;

  private final Provider<ZenithUserInteractor> userInteractorProvider;

  /**
   * The asserts run only when Java assertions are enabled; otherwise a null provider fails later,
   * at injection.
   */
  public ZenithAwardPresenter_MembersInjector(
      Provider<ZenithAwardInteractor> interactorProvider,
      Provider<ZenithUserInteractor> userInteractorProvider) {
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
  }

  public static MembersInjector<ZenithAwardPresenter> create(
      Provider<ZenithAwardInteractor> interactorProvider,
      Provider<ZenithUserInteractor> userInteractorProvider) {
    return new ZenithAwardPresenter_MembersInjector(interactorProvider, userInteractorProvider);
  }

  @Override
  public void injectMembers(ZenithAwardPresenter instance) {
    // A null presenter is rejected before either provider is called, so no field is set.
    if (instance == null) {
      throw new java.lang.NullPointerException("Cannot inject members into a null reference");
    }
    instance.interactor = interactorProvider.get();
    instance.userInteractor = userInteractorProvider.get();
  }

  /**
   * Sets only interactor and leaves userInteractor as it was.
   */
  public static void injectInteractor(
      ZenithAwardPresenter instance, Provider<ZenithAwardInteractor> interactorProvider) {
    instance.interactor = interactorProvider.get();
  }

  public static void injectUserInteractor(
      ZenithAwardPresenter instance, Provider<ZenithUserInteractor> userInteractorProvider) {
    instance.userInteractor = userInteractorProvider.get();
  }
}
