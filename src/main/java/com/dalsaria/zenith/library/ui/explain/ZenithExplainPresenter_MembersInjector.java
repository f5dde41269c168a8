/*
 * Writes the explainInteractor field of an existing ZenithExplainPresenter, either through
 * injectMembers, which the factory calls right after construction, or through the static
 * injectExplainInteractor with a provider passed in.
 */
package com.dalsaria.zenith.library.ui.explain;

import dagger.MembersInjector;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithExplainInteractor;

import javax.inject.Provider;

/**
 * Fills the injected fields of ZenithExplainPresenter from their providers.
 */
public final class ZenithExplainPresenter_MembersInjector implements MembersInjector<ZenithExplainPresenter> {
  private final Provider<ZenithExplainInteractor> explainInteractorProvider;

  public ZenithExplainPresenter_MembersInjector(Provider<ZenithExplainInteractor> explainInteractorProvider) {
    assert explainInteractorProvider != null;
    this.explainInteractorProvider = explainInteractorProvider;
  }

  public static MembersInjector<ZenithExplainPresenter> create(Provider<ZenithExplainInteractor> explainInteractorProvider) {
    return new ZenithExplainPresenter_MembersInjector(explainInteractorProvider);
  }

  @Override
  public void injectMembers(ZenithExplainPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get() per presenter; sharing an interactor depends on the provider's scope.
    instance.explainInteractor = explainInteractorProvider.get();
  }

  /**
   * No null check here, so a null instance fails only at the assignment.
   */
  public static void injectExplainInteractor(ZenithExplainPresenter instance, Provider<ZenithExplainInteractor> explainInteractorProvider) {
    instance.explainInteractor = explainInteractorProvider.get();
  }
}
