/*
 * Fills the userInteractor and awardInteractor fields of a ZenithAwardPresenter from two Dagger
 * providers. injectMembers pulls one fresh value from each provider on every call. The two static
 * helpers each set a single field from a provider the caller passes in, so a field can be filled
 * without building an injector.
 */
package com.dalsaria.zenith.library.ui.award;

import dagger.MembersInjector;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithAwardInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import javax.inject.Provider;

public final class ZenithAwardPresenter_MembersInjector implements MembersInjector<ZenithAwardPresenter> {
  private final Provider<ZenithUserInteractor> userInteractorProvider;

  private final Provider<ZenithAwardInteractor> awardInteractorProvider;

  public ZenithAwardPresenter_MembersInjector(
      Provider<ZenithUserInteractor> userInteractorProvider,
      Provider<ZenithAwardInteractor> awardInteractorProvider) {
    // The asserts only run when assertions are enabled; otherwise a null provider is stored and
    // fails later, at get().
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
    assert awardInteractorProvider != null;
    this.awardInteractorProvider = awardInteractorProvider;
  }

  public static MembersInjector<ZenithAwardPresenter> create(
      Provider<ZenithUserInteractor> userInteractorProvider,
      Provider<ZenithAwardInteractor> awardInteractorProvider) {
    return new ZenithAwardPresenter_MembersInjector(userInteractorProvider, awardInteractorProvider);
  }

  @Override
  public void injectMembers(ZenithAwardPresenter instance) {
    // Rejecting null here gives a clear message instead of a bare NullPointerException on the
    // first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userInteractor = userInteractorProvider.get();
    instance.awardInteractor = awardInteractorProvider.get();
  }

  public static void injectUserInteractor(
      ZenithAwardPresenter instance, Provider<ZenithUserInteractor> userInteractorProvider) {
    instance.userInteractor = userInteractorProvider.get();
  }

  public static void injectAwardInteractor(
      ZenithAwardPresenter instance, Provider<ZenithAwardInteractor> awardInteractorProvider) {
    instance.awardInteractor = awardInteractorProvider.get();
  }
}
