/*
 * Fills the presenter's package-private interactor field from a provider after the presenter has
 * been constructed. injectMembers rejects a null instance. The static injectOnLineInteractor makes
 * the same assignment using a provider supplied by the caller.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinequetsionview;

import dagger.MembersInjector;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;

import javax.inject.Provider;

public final class ZenithOnLineQuestionPresenter_MembersInjector
    implements MembersInjector<ZenithOnLineQuestionPresenter> {
  private final Provider<ZenithOnLineInteractor> onLineInteractorProvider;

  public ZenithOnLineQuestionPresenter_MembersInjector(
      Provider<ZenithOnLineInteractor> onLineInteractorProvider) {
    // Checked only when assertions are enabled.
    assert onLineInteractorProvider != null;
    this.onLineInteractorProvider = onLineInteractorProvider;
  }

  public static MembersInjector<ZenithOnLineQuestionPresenter> create(
      Provider<ZenithOnLineInteractor> onLineInteractorProvider) {
    return new ZenithOnLineQuestionPresenter_MembersInjector(onLineInteractorProvider);
  }

  @Override
  public void injectMembers(ZenithOnLineQuestionPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call, so whether presenters share one interactor
    // depends on that provider.
    instance.onLineInteractor = onLineInteractorProvider.get();
  }

  public static void injectOnLineInteractor(
      ZenithOnLineQuestionPresenter instance,
      Provider<ZenithOnLineInteractor> onLineInteractorProvider) {
    instance.onLineInteractor = onLineInteractorProvider.get();
  }
}
