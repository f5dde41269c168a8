package com.dalsaria.zenith.library.ui.online.view.onlinequetsionview;

import a.b_2;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;

import javax.a.a_2;

/**
 * Fills the presenter's package-private onLineInteractor field, which the constructor leaves
 * unset.
 */
public final class ZenithOnLineQuestionPresenter_MembersInjector
    implements b_2<ZenithOnLineQuestionPresenter> {
  private final a_2<ZenithOnLineInteractor> onLineInteractorProvider;

  public ZenithOnLineQuestionPresenter_MembersInjector(
      a_2<ZenithOnLineInteractor> onLineInteractorProvider) {
    assert onLineInteractorProvider != null;
    this.onLineInteractorProvider = onLineInteractorProvider;
  }

  public static b_2<ZenithOnLineQuestionPresenter> create(
      a_2<ZenithOnLineInteractor> onLineInteractorProvider) {
    return new ZenithOnLineQuestionPresenter_MembersInjector(onLineInteractorProvider);
  }

  @Override
  public void injectMembers(ZenithOnLineQuestionPresenter instance) {
    // Rejecting null up front gives a clear message instead of an NPE on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection takes a new value from the provider; whether that is a shared instance
    // depends on the provider.
    instance.onLineInteractor = onLineInteractorProvider.get();
  }

  /**
   * Static variant for injecting one presenter without an injector instance; unlike injectMembers
   * it does not check instance for null.
   */
  public static void injectOnLineInteractor(
      ZenithOnLineQuestionPresenter instance,
      a_2<ZenithOnLineInteractor> onLineInteractorProvider) {
    instance.onLineInteractor = onLineInteractorProvider.get();
  }
}
