/*
 * Writes the debugPanelInteractor field of an existing ZenithDebugPanelPresenter. The factory
 * calls it right after the constructor, and the static injectDebugPanelInteractor does the same
 * from a provider passed in. The field has to stay package-private for these assignments to
 * compile.
 */
package com.dalsaria.zenith.library.ui.debugpanel;

import dagger.MembersInjector;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithDebugPanelInteractor;

import javax.inject.Provider;

/**
 * Fills the injected fields of ZenithDebugPanelPresenter from their providers.
 */
public final class ZenithDebugPanelPresenter_MembersInjector implements MembersInjector<ZenithDebugPanelPresenter> {
  private final Provider<ZenithDebugPanelInteractor> debugPanelInteractorProvider;

  public ZenithDebugPanelPresenter_MembersInjector(Provider<ZenithDebugPanelInteractor> debugPanelInteractorProvider) {
    assert debugPanelInteractorProvider != null;
    this.debugPanelInteractorProvider = debugPanelInteractorProvider;
  }

  public static MembersInjector<ZenithDebugPanelPresenter> create(Provider<ZenithDebugPanelInteractor> debugPanelInteractorProvider) {
    return new ZenithDebugPanelPresenter_MembersInjector(debugPanelInteractorProvider);
  }

  @Override
  public void injectMembers(ZenithDebugPanelPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes a fresh get() per presenter; whether presenters share one interactor depends on the
    // provider's scope.
    instance.debugPanelInteractor = debugPanelInteractorProvider.get();
  }

  /**
   * Skips the null check of injectMembers, so a null instance fails at the assignment.
   */
  public static void injectDebugPanelInteractor(ZenithDebugPanelPresenter instance, Provider<ZenithDebugPanelInteractor> debugPanelInteractorProvider) {
    instance.debugPanelInteractor = debugPanelInteractorProvider.get();
  }
}
