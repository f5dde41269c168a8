package com.dalsaria.zenith.library.ui.online.view.onlineshowanswer;

import a.b_2;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;

import javax.a.a_2;

/**
 * Fills the package-private onLineInteractor field, which the presenter's constructor leaves
 * unset.
 */
public final class ZenithOnLineShowAnswerPresenter_MembersInjector
    implements b_2<ZenithOnLineShowAnswerPresenter> {
  private final a_2<ZenithOnLineInteractor> onLineInteractorProvider;

  public ZenithOnLineShowAnswerPresenter_MembersInjector(
      a_2<ZenithOnLineInteractor> onLineInteractorProvider) {
    assert onLineInteractorProvider != null;
    this.onLineInteractorProvider = onLineInteractorProvider;
  }

  public static b_2<ZenithOnLineShowAnswerPresenter> create(
      a_2<ZenithOnLineInteractor> onLineInteractorProvider) {
    return new ZenithOnLineShowAnswerPresenter_MembersInjector(onLineInteractorProvider);
  }

  @Override
  public void injectMembers(ZenithOnLineShowAnswerPresenter instance) {
    // Rejects null explicitly so the failure names the cause instead of surfacing later as a plain
    // field-access error.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.onLineInteractor = onLineInteractorProvider.get();
  }

  /**
   * Static form that sets the same field without the null check that injectMembers performs.
   */
  public static void injectOnLineInteractor(
      ZenithOnLineShowAnswerPresenter instance, a_2<ZenithOnLineInteractor> onLineInteractorProvider) {
    instance.onLineInteractor = onLineInteractorProvider.get();
  }
}
