/*
 * Fills the two interactor fields of a ZenithOnLineInfoPresenter from Dagger providers.
 * injectMembers sets both fields and rejects a null instance. The two static helpers each set one
 * field from a provider passed in, without that null check.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview;

import dagger.MembersInjector;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import javax.inject.Provider;

public final class ZenithOnLineInfoPresenter_MembersInjector implements MembersInjector<ZenithOnLineInfoPresenter> {
  private final Provider<ZenithOnLineInteractor> onLineInteractorProvider;

  private final Provider<ZenithUserInteractor> userInteractorProvider;

  public ZenithOnLineInfoPresenter_MembersInjector(
      Provider<ZenithOnLineInteractor> onLineInteractorProvider,
      Provider<ZenithUserInteractor> userInteractorProvider) {
    // Checked only when assertions are enabled, so a null provider otherwise surfaces later, in
    // injectMembers.
    assert onLineInteractorProvider != null;
    this.onLineInteractorProvider = onLineInteractorProvider;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
  }

  public static MembersInjector<ZenithOnLineInfoPresenter> create(
      Provider<ZenithOnLineInteractor> onLineInteractorProvider,
      Provider<ZenithUserInteractor> userInteractorProvider) {
    return new ZenithOnLineInfoPresenter_MembersInjector(onLineInteractorProvider, userInteractorProvider);
  }

  @Override
  public void injectMembers(ZenithOnLineInfoPresenter instance) {
    // An explicit check, unlike the asserts, so a null instance always fails here with this
    // message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the presenter's package-private fields directly, which compiles only because this
    // class shares the presenter's package. Each call asks the providers again, so whether
    // instances are shared is up to the providers.
    instance.onLineInteractor = onLineInteractorProvider.get();
    instance.userInteractor = userInteractorProvider.get();
  }

  /**
   * There is no null check on the instance here, so a null instance throws a plain
   * NullPointerException at the field write.
   */
  public static void injectOnLineInteractor(
      ZenithOnLineInfoPresenter instance, Provider<ZenithOnLineInteractor> onLineInteractorProvider) {
    instance.onLineInteractor = onLineInteractorProvider.get();
  }

  public static void injectUserInteractor(
      ZenithOnLineInfoPresenter instance, Provider<ZenithUserInteractor> userInteractorProvider) {
    instance.userInteractor = userInteractorProvider.get();
  }
}
