package com.dalsaria.zenith.library.ui.share;

import a.b_2;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithGlobalInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import javax.a.a_2;

/**
 * Fills both interactor fields of the share presenter, each from its own provider.
 */
public final class ZenithSharePresenter_MembersInjector
    implements b_2<ZenithSharePresenter> {
  private final a_2<ZenithGlobalInteractor> globalInteractorProvider;

  private final a_2<ZenithUserInteractor> userInteractorProvider;

  public ZenithSharePresenter_MembersInjector(
      a_2<ZenithGlobalInteractor> globalInteractorProvider,
      a_2<ZenithUserInteractor> userInteractorProvider) {
    assert globalInteractorProvider != null;
    this.globalInteractorProvider = globalInteractorProvider;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
  }

  public static b_2<ZenithSharePresenter> create(
      a_2<ZenithGlobalInteractor> globalInteractorProvider,
      a_2<ZenithUserInteractor> userInteractorProvider) {
    return new ZenithSharePresenter_MembersInjector(globalInteractorProvider, userInteractorProvider);
  }

  @Override
  public void injectMembers(ZenithSharePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.globalInteractor = globalInteractorProvider.get();
    instance.userInteractor = userInteractorProvider.get();
  }

  /**
   * Sets a single field, for when only the global interactor needs replacing.
   */
  public static void injectGlobalInteractor(
      ZenithSharePresenter instance, a_2<ZenithGlobalInteractor> globalInteractorProvider) {
    instance.globalInteractor = globalInteractorProvider.get();
  }

  /**
   * Sets only userInteractor, which getUserToken also needs.
   */
  public static void injectUserInteractor(
      ZenithSharePresenter instance, a_2<ZenithUserInteractor> userInteractorProvider) {
    instance.userInteractor = userInteractorProvider.get();
  }
}
