/*
 * Assigns the two interactor fields of ZenithOnLinePresenter from their providers. injectMembers
 * sets both fields, while each static inject method sets one field on a given instance.
 */
package com.dalsaria.zenith.library.ui.online;

import dagger.MembersInjector;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import javax.inject.Provider;

public final class ZenithOnLinePresenter_MembersInjector implements MembersInjector<ZenithOnLinePresenter> {
  /**
   * get() is called on every injection, so whether presenters share an interactor depends on how
   * the provider is bound.
   */
  private final Provider<ZenithOnLineInteractor> onLineInteractorProvider;
  private final Provider<ZenithUserInteractor> userInteractorProvider;

  public ZenithOnLinePresenter_MembersInjector(
      Provider<ZenithOnLineInteractor> onLineInteractorProvider,
      Provider<ZenithUserInteractor> userInteractorProvider) {
    // Checked only when assertions are enabled.
    assert onLineInteractorProvider != null;
    this.onLineInteractorProvider = onLineInteractorProvider;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
  }

  public static MembersInjector<ZenithOnLinePresenter> create(
      Provider<ZenithOnLineInteractor> onLineInteractorProvider,
      Provider<ZenithUserInteractor> userInteractorProvider) {
    return new ZenithOnLinePresenter_MembersInjector(onLineInteractorProvider, userInteractorProvider);
  }

  @Override
  public void injectMembers(ZenithOnLinePresenter instance) {
    // A null instance fails here with a descriptive message rather than at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // onLineInteractor is fetched before userInteractor.
    instance.onLineInteractor = onLineInteractorProvider.get();
    instance.userInteractor = userInteractorProvider.get();
  }

  /**
   * Unlike injectMembers, the single-field methods do not check the instance for null.
   */
  public static void injectOnLineInteractor(
      ZenithOnLinePresenter instance, Provider<ZenithOnLineInteractor> onLineInteractorProvider) {
    instance.onLineInteractor = onLineInteractorProvider.get();
  }

  public static void injectUserInteractor(
      ZenithOnLinePresenter instance, Provider<ZenithUserInteractor> userInteractorProvider) {
    instance.userInteractor = userInteractorProvider.get();
  }
}
