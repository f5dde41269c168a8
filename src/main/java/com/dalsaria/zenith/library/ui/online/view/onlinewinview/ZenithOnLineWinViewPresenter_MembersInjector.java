package com.dalsaria.zenith.library.ui.online.view.onlinewinview;

import a.b_2;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;

import javax.a.a_2;

/**
 * Fills the package-private onLineInteractor field of the presenter. It takes a fresh value from
 * the provider for each injection.
 */
public final class ZenithOnLineWinViewPresenter_MembersInjector
    implements b_2<ZenithOnLineWinViewPresenter> {
  private final a_2<ZenithOnLineInteractor> onLineInteractorProvider;

  public ZenithOnLineWinViewPresenter_MembersInjector(
      a_2<ZenithOnLineInteractor> onLineInteractorProvider) {
    assert onLineInteractorProvider != null;
    this.onLineInteractorProvider = onLineInteractorProvider;
  }

  public static b_2<ZenithOnLineWinViewPresenter> create(
      a_2<ZenithOnLineInteractor> onLineInteractorProvider) {
    return new ZenithOnLineWinViewPresenter_MembersInjector(onLineInteractorProvider);
  }

  /**
   * Injecting into null fails immediately with an explicit message, rather than failing later on
   * field access.
   */
  @Override
  public void injectMembers(ZenithOnLineWinViewPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.onLineInteractor = onLineInteractorProvider.get();
  }

  /**
   * Sets only this field, using the given provider, without the null check.
   */
  public static void injectOnLineInteractor(
      ZenithOnLineWinViewPresenter instance,
      a_2<ZenithOnLineInteractor> onLineInteractorProvider) {
    instance.onLineInteractor = onLineInteractorProvider.get();
  }
}
