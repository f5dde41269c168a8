/*
 * Fills the two package-private interactor fields of ZenithLoginPresenter from their providers.
 * injectMembers rejects a null instance and then sets both fields, while each static helper sets
 * one field and skips the null check. Direct field assignment works because this class shares the
 * presenter's package.
 */
package com.dalsaria.zenith.library.ui.account;

import dagger.MembersInjector;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithGlobalInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import javax.inject.Provider;

public final class ZenithLoginPresenter_MembersInjector
    implements MembersInjector<ZenithLoginPresenter> {
  private final Provider<ZenithGlobalInteractor> globalInteractorProvider;
  private final Provider<ZenithUserInteractor> userInteractorProvider;
  public ZenithLoginPresenter_MembersInjector(
      Provider<ZenithGlobalInteractor> globalInteractorProvider,
      Provider<ZenithUserInteractor> userInteractorProvider) {  
    assert globalInteractorProvider != null;
    this.globalInteractorProvider = globalInteractorProvider;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
  }

  public static MembersInjector<ZenithLoginPresenter> create(
      Provider<ZenithGlobalInteractor> globalInteractorProvider,
      Provider<ZenithUserInteractor> userInteractorProvider) {    
    return new ZenithLoginPresenter_MembersInjector(globalInteractorProvider, userInteractorProvider);
  }

  @Override
  public void injectMembers(ZenithLoginPresenter instance) {    if (instance == null) {      
      // A null instance fails here with a clear message instead of on the first field write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field takes the value of provider.get(); whether that value is shared or new depends on
    // how the provider is bound.
    instance.globalInteractor = globalInteractorProvider.get();
    instance.userInteractor = userInteractorProvider.get();
  }

  /**
   * Sets only globalInteractor; a null instance throws NullPointerException on the assignment.
   */
  public static void injectGlobalInteractor(
      ZenithLoginPresenter instance, Provider<ZenithGlobalInteractor> globalInteractorProvider) {
    instance.globalInteractor = globalInteractorProvider.get();
  }

  public static void injectUserInteractor(
      ZenithLoginPresenter instance, Provider<ZenithUserInteractor> userInteractorProvider) {
    instance.userInteractor = userInteractorProvider.get();
  }
}
