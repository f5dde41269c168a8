/*
 * Fills the presenter's package-private onLineInteractor field from a provider after the presenter
 * is constructed, so the instance is ready for requestShowQuestionAnswer.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineshowanswer;

import dagger.MembersInjector;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;

import javax.inject.Provider;

public final class ZenithOnLineShowAnswerPresenter_MembersInjector
    implements MembersInjector<ZenithOnLineShowAnswerPresenter> {
  private final Provider<ZenithOnLineInteractor> onLineInteractorProvider;

  public ZenithOnLineShowAnswerPresenter_MembersInjector(
      Provider<ZenithOnLineInteractor> onLineInteractorProvider) {
    assert onLineInteractorProvider != null;
    this.onLineInteractorProvider = onLineInteractorProvider;
  }

  public static MembersInjector<ZenithOnLineShowAnswerPresenter> create(
      Provider<ZenithOnLineInteractor> onLineInteractorProvider) {
    return new ZenithOnLineShowAnswerPresenter_MembersInjector(onLineInteractorProvider);
  }

  @Override
  public void injectMembers(ZenithOnLineShowAnswerPresenter instance) {
    // A null target is rejected with an explicit message. Each call asks the provider again, so
    // repeated injection can replace the interactor.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.onLineInteractor = onLineInteractorProvider.get();
  }

  /**
   * Static single-field form of injectMembers without the null check, so a null instance fails
   * with a plain NullPointerException.
   */
  public static void injectOnLineInteractor(
      ZenithOnLineShowAnswerPresenter instance, Provider<ZenithOnLineInteractor> onLineInteractorProvider) {
    instance.onLineInteractor = onLineInteractorProvider.get();
  }
}
