/*
 * Fills the presenter's interactor field from a provider and asks the provider again on every
 * injection.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinewinview;

import dagger.MembersInjector;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;

import javax.inject.Provider;

public final class ZenithOnLineWinViewPresenter_MembersInjector
    implements MembersInjector<ZenithOnLineWinViewPresenter> {
  private final Provider<ZenithOnLineInteractor> onLineInteractorProvider;

  public ZenithOnLineWinViewPresenter_MembersInjector(
      Provider<ZenithOnLineInteractor> onLineInteractorProvider) {
    assert onLineInteractorProvider != null;
    this.onLineInteractorProvider = onLineInteractorProvider;
  }

  public static MembersInjector<ZenithOnLineWinViewPresenter> create(
      Provider<ZenithOnLineInteractor> onLineInteractorProvider) {
    return new ZenithOnLineWinViewPresenter_MembersInjector(onLineInteractorProvider);
  }

  @Override
  public void injectMembers(ZenithOnLineWinViewPresenter instance) {
    // The explicit check gives a null instance a clear message instead of a bare failure on the
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.onLineInteractor = onLineInteractorProvider.get();
  }

  /**
   * Does the same assignment without the null check, so a null instance fails on the field write
   * itself.
   */
  public static void injectOnLineInteractor(
      ZenithOnLineWinViewPresenter instance,
      Provider<ZenithOnLineInteractor> onLineInteractorProvider) {
    instance.onLineInteractor = onLineInteractorProvider.get();
  }
}
