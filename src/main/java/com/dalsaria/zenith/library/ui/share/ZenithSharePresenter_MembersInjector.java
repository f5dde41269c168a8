/*
 * Dagger MembersInjector that sets both interactor fields of ZenithSharePresenter from their
 * Providers. injectMembers refuses a null presenter and fills globalInteractor, then
 * userInteractor. Each of the two static helpers sets one field without the null check, so a
 * caller using them must set both before requestShareQRCode runs.
 */
package com.dalsaria.zenith.library.ui.share;

import dagger.MembersInjector;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithGlobalInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import javax.inject.Provider;

public final class ZenithSharePresenter_MembersInjector
    implements MembersInjector<ZenithSharePresenter> {
  private final Provider<ZenithGlobalInteractor> globalInteractorProvider;

  private final Provider<ZenithUserInteractor> userInteractorProvider;

  public ZenithSharePresenter_MembersInjector(
      Provider<ZenithGlobalInteractor> globalInteractorProvider,
      Provider<ZenithUserInteractor> userInteractorProvider) {
    // Evaluated only when Java assertions are enabled; otherwise a null provider fails only when
    // get() is called on it.
    assert globalInteractorProvider != null;
    this.globalInteractorProvider = globalInteractorProvider;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
  }

  public static MembersInjector<ZenithSharePresenter> create(
      Provider<ZenithGlobalInteractor> globalInteractorProvider,
      Provider<ZenithUserInteractor> userInteractorProvider) {
    return new ZenithSharePresenter_MembersInjector(globalInteractorProvider, userInteractorProvider);
  }

  @Override
  public void injectMembers(ZenithSharePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are filled on every call, each from a fresh provider request; requestShareQRCode
    // and getUserToken need them set.
    instance.globalInteractor = globalInteractorProvider.get();
    instance.userInteractor = userInteractorProvider.get();
  }

  /**
   * Assigns only globalInteractor. A null instance throws when the field is written.
   */
  public static void injectGlobalInteractor(
      ZenithSharePresenter instance, Provider<ZenithGlobalInteractor> globalInteractorProvider) {
    instance.globalInteractor = globalInteractorProvider.get();
  }

  /**
   * Assigns only userInteractor, again without the null check.
   */
  public static void injectUserInteractor(
      ZenithSharePresenter instance, Provider<ZenithUserInteractor> userInteractorProvider) {
    instance.userInteractor = userInteractorProvider.get();
  }
}
