package com.dalsaria.zenith.library.ui.online;

import a.b_2;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import javax.a.a_2;

/**
 * Fills the package-private interactor fields, which is why those fields cannot be private.
 */
public final class ZenithOnLinePresenter_MembersInjector implements b_2<ZenithOnLinePresenter> {
  private final a_2<ZenithOnLineInteractor> onLineInteractorProvider;
  private final a_2<ZenithUserInteractor> userInteractorProvider;

  public ZenithOnLinePresenter_MembersInjector(
      a_2<ZenithOnLineInteractor> onLineInteractorProvider,
      a_2<ZenithUserInteractor> userInteractorProvider) {
    assert onLineInteractorProvider != null;
    this.onLineInteractorProvider = onLineInteractorProvider;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
  }

  public static b_2<ZenithOnLinePresenter> create(
      a_2<ZenithOnLineInteractor> onLineInteractorProvider,
      a_2<ZenithUserInteractor> userInteractorProvider) {
    return new ZenithOnLinePresenter_MembersInjector(onLineInteractorProvider, userInteractorProvider);
  }

  @Override
  public void injectMembers(ZenithOnLinePresenter instance) {
    // Fails fast with a clear message instead of a later null dereference on field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call pulls fresh values from the providers; whether they are shared instances depends
    // on how the providers are scoped.
    instance.onLineInteractor = onLineInteractorProvider.get();
    instance.userInteractor = userInteractorProvider.get();
  }

  /**
   * Single-field injectors skip the null check, so a null instance fails with a plain
   * NullPointerException.
   */
  public static void injectOnLineInteractor(
      ZenithOnLinePresenter instance, a_2<ZenithOnLineInteractor> onLineInteractorProvider) {
    instance.onLineInteractor = onLineInteractorProvider.get();
  }

  public static void injectUserInteractor(
      ZenithOnLinePresenter instance, a_2<ZenithUserInteractor> userInteractorProvider) {
    instance.userInteractor = userInteractorProvider.get();
  }
}
