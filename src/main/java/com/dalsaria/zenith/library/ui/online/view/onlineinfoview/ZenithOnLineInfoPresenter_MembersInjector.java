package com.dalsaria.zenith.library.ui.online.view.onlineinfoview;

import a.b_2;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import javax.a.a_2;

/**
 * Sets the presenter's package-visible interactor fields from their providers after the presenter
 * is constructed.
 */
public final class ZenithOnLineInfoPresenter_MembersInjector implements b_2<ZenithOnLineInfoPresenter> {
  private final a_2<ZenithOnLineInteractor> onLineInteractorProvider;

  private final a_2<ZenithUserInteractor> userInteractorProvider;

  public ZenithOnLineInfoPresenter_MembersInjector(
      a_2<ZenithOnLineInteractor> onLineInteractorProvider,
      a_2<ZenithUserInteractor> userInteractorProvider) {
    assert onLineInteractorProvider != null;
    this.onLineInteractorProvider = onLineInteractorProvider;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
  }

  public static b_2<ZenithOnLineInfoPresenter> create(
      a_2<ZenithOnLineInteractor> onLineInteractorProvider,
      a_2<ZenithUserInteractor> userInteractorProvider) {
    return new ZenithOnLineInfoPresenter_MembersInjector(onLineInteractorProvider, userInteractorProvider);
  }

  @Override
  public void injectMembers(ZenithOnLineInfoPresenter instance) {
    // Rejects a null instance before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes fresh values from the providers, so injecting twice replaces both
    // interactors.
    instance.onLineInteractor = onLineInteractorProvider.get();
    instance.userInteractor = userInteractorProvider.get();
  }

  /**
   * Sets only the online interactor, leaving the user interactor as it was.
   */
  public static void injectOnLineInteractor(
      ZenithOnLineInfoPresenter instance, a_2<ZenithOnLineInteractor> onLineInteractorProvider) {
    instance.onLineInteractor = onLineInteractorProvider.get();
  }

  public static void injectUserInteractor(
      ZenithOnLineInfoPresenter instance, a_2<ZenithUserInteractor> userInteractorProvider) {
    instance.userInteractor = userInteractorProvider.get();
  }
}
