/*
 * Fills the three interactor fields of a splash presenter from three providers held since
 * construction. injectMembers sets all three in order after a null check. Each static inject
 * method sets one field from a provider passed in and does no null check, so a null instance fails
 * with a plain NullPointerException on the field write.
 */
package com.dalsaria.zenith.library.ui.splash;

import dagger.MembersInjector;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithGlobalInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithSplashInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import javax.inject.Provider;

/**
 * Fills the injected fields of ZenithSplashPresenter from their providers.
 */
public final class ZenithSplashPresenter_MembersInjector implements MembersInjector<ZenithSplashPresenter> {
  private final Provider<ZenithSplashInteractor> splashInteractorProvider;
  private final Provider<ZenithGlobalInteractor> globalInteractorProvider;
  private final Provider<ZenithUserInteractor> userInteractorProvider;

  public ZenithSplashPresenter_MembersInjector(Provider<ZenithSplashInteractor> splashInteractorProvider, Provider<ZenithGlobalInteractor> globalInteractorProvider, Provider<ZenithUserInteractor> userInteractorProvider) {
    // Asserts only run when assertions are enabled, so normally a null provider is stored and
    // fails at its first get().
    assert splashInteractorProvider != null;
    this.splashInteractorProvider = splashInteractorProvider;
    assert globalInteractorProvider != null;
    this.globalInteractorProvider = globalInteractorProvider;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
  }

  public static MembersInjector<ZenithSplashPresenter> create(Provider<ZenithSplashInteractor> splashInteractorProvider, Provider<ZenithGlobalInteractor> globalInteractorProvider, Provider<ZenithUserInteractor> userInteractorProvider) {
    return new ZenithSplashPresenter_MembersInjector(splashInteractorProvider, globalInteractorProvider, userInteractorProvider);
  }

  @Override
  public void injectMembers(ZenithSplashPresenter instance) {
    // The explicit check gives a clear message instead of failing at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() again on every injection; if a provider makes new objects, each presenter
    // receives its own interactors.
    instance.splashInteractor = splashInteractorProvider.get();
    instance.globalInteractor = globalInteractorProvider.get();
    instance.userInteractor = userInteractorProvider.get();
  }

  /**
   * Sets a single field for callers that need only one member injected.
   */
  public static void injectSplashInteractor(ZenithSplashPresenter instance, Provider<ZenithSplashInteractor> splashInteractorProvider) {
    instance.splashInteractor = splashInteractorProvider.get();
  }

  public static void injectGlobalInteractor(ZenithSplashPresenter instance, Provider<ZenithGlobalInteractor> globalInteractorProvider) {
    instance.globalInteractor = globalInteractorProvider.get();
  }

  public static void injectUserInteractor(ZenithSplashPresenter instance, Provider<ZenithUserInteractor> userInteractorProvider) {
    instance.userInteractor = userInteractorProvider.get();
  }
}
