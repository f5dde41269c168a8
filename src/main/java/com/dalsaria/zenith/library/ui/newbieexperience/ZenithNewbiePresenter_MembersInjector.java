/*
 * Sets the two package-private interactor fields of ZenithNewbiePresenter from Dagger providers,
 * reading each provider every time members are injected. The static inject methods set a single
 * field, for callers that inject one dependency at a time.
 */
package com.dalsaria.zenith.library.ui.newbieexperience;

import dagger.MembersInjector;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithNewbieInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import javax.inject.Provider;

@SuppressWarnings({
    "rawtypes",
    "unchecked"
})
public final class ZenithNewbiePresenter_MembersInjector implements MembersInjector<ZenithNewbiePresenter> {
  private final Provider<ZenithNewbieInteractor> interactorProvider;

  private final Provider<ZenithUserInteractor> userInteractorProvider;

  public ZenithNewbiePresenter_MembersInjector(
      Provider<ZenithNewbieInteractor> interactorProvider,
      Provider<ZenithUserInteractor> userInteractorProvider) {
    // Null providers are caught here only when assertions are enabled in the JVM.
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
  }

  public static MembersInjector<ZenithNewbiePresenter> create(
      Provider<ZenithNewbieInteractor> interactorProvider,
      Provider<ZenithUserInteractor> userInteractorProvider) {
    return new ZenithNewbiePresenter_MembersInjector(interactorProvider, userInteractorProvider);
  }

  @Override
  public void injectMembers(ZenithNewbiePresenter instance) {
    // Fails early with a message instead of a bare NullPointerException on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The two fields are independent and nothing reads them during injection, so their order here
    // does not matter.
    instance.interactor = interactorProvider.get();
    instance.userInteractor = userInteractorProvider.get();
  }

  public static void injectInteractor(
      ZenithNewbiePresenter instance,
      Provider<ZenithNewbieInteractor> interactorProvider) {
    // Unlike injectMembers, this does not check instance for null, so a null instance fails on the
    // field write.
    instance.interactor = interactorProvider.get();
  }

  public static void injectUserInteractor(
      ZenithNewbiePresenter instance,
      Provider<ZenithUserInteractor> userInteractorProvider) {
    instance.userInteractor = userInteractorProvider.get();
  }
}
