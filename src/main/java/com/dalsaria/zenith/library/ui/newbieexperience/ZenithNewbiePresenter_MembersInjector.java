package com.dalsaria.zenith.library.ui.newbieexperience;

import a.b_2;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithNewbieInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import javax.a.a_2;

@SuppressWarnings({
    "rawtypes",
    "unchecked"
})
public final class ZenithNewbiePresenter_MembersInjector implements b_2<ZenithNewbiePresenter> {
  private final a_2<ZenithNewbieInteractor> interactorProvider;

  private final a_2<ZenithUserInteractor> userInteractorProvider;

  public ZenithNewbiePresenter_MembersInjector(
      a_2<ZenithNewbieInteractor> interactorProvider,
      a_2<ZenithUserInteractor> userInteractorProvider) {
    // The checks run only with assertions enabled. A null provider otherwise fails at
    // injectMembers.
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
  }

  public static b_2<ZenithNewbiePresenter> create(
      a_2<ZenithNewbieInteractor> interactorProvider,
      a_2<ZenithUserInteractor> userInteractorProvider) {
    return new ZenithNewbiePresenter_MembersInjector(interactorProvider, userInteractorProvider);
  }

  @Override
  public void injectMembers(ZenithNewbiePresenter instance) {
    // Checks for a null instance before any provider is called, so a null instance has no side
    // effects on the providers.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again. Whether it gets the same instance each time depends on
    // how the providers are scoped.
    instance.interactor = interactorProvider.get();
    instance.userInteractor = userInteractorProvider.get();
  }

  // Sets a single field by itself and performs no null check on the instance.
  public static void injectInteractor(
      ZenithNewbiePresenter instance,
      a_2<ZenithNewbieInteractor> interactorProvider) {
    instance.interactor = interactorProvider.get();
  }

  public static void injectUserInteractor(
      ZenithNewbiePresenter instance,
      a_2<ZenithUserInteractor> userInteractorProvider) {
    instance.userInteractor = userInteractorProvider.get();
  }
}
