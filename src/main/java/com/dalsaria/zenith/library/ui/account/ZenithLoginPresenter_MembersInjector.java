package com.dalsaria.zenith.library.ui.account;

import a.b_2;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithGlobalInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import javax.a.a_2;

/**
 * Fills the package-private interactor fields of ZenithLoginPresenter; they must be set before any
 * request method runs.
 */
public final class ZenithLoginPresenter_MembersInjector
    implements b_2<ZenithLoginPresenter> {
  private final a_2<ZenithGlobalInteractor> globalInteractorProvider;
  private final a_2<ZenithUserInteractor> userInteractorProvider;
  public ZenithLoginPresenter_MembersInjector(
      a_2<ZenithGlobalInteractor> globalInteractorProvider,
      a_2<ZenithUserInteractor> userInteractorProvider) {  
    assert globalInteractorProvider != null;
    this.globalInteractorProvider = globalInteractorProvider;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
  }

  public static b_2<ZenithLoginPresenter> create(
      a_2<ZenithGlobalInteractor> globalInteractorProvider,
      a_2<ZenithUserInteractor> userInteractorProvider) {    
    return new ZenithLoginPresenter_MembersInjector(globalInteractorProvider, userInteractorProvider);
  }

  @Override
  public void injectMembers(ZenithLoginPresenter instance) {    if (instance == null) {      
      // Injecting into a null instance fails fast instead of failing later on a field write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the providers again, so the presenter gets whatever instances the
    // providers return at that moment.
    instance.globalInteractor = globalInteractorProvider.get();
    instance.userInteractor = userInteractorProvider.get();
  }

  /**
   * These static helpers set one field each and do no null check on the instance.
   */
  public static void injectGlobalInteractor(
      ZenithLoginPresenter instance, a_2<ZenithGlobalInteractor> globalInteractorProvider) {
    instance.globalInteractor = globalInteractorProvider.get();
  }

  public static void injectUserInteractor(
      ZenithLoginPresenter instance, a_2<ZenithUserInteractor> userInteractorProvider) {
    instance.userInteractor = userInteractorProvider.get();
  }
}
