/*
 * Dagger factory for ZenithAwardPresenter: get builds a new presenter from the current value of
 * the viewer provider, then runs the members injector to fill its interactor fields. Both
 * dependencies are asserted non-null at construction, a check that runs only when assertions are
 * enabled.
 */
package com.dalsaria.zenith.library.ui.money;

import dagger.internal.Factory;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ZenithAwardPresenter_Factory implements Factory<ZenithAwardPresenter> {
  private final MembersInjector<ZenithAwardPresenter> zenithAwardPresenterMembersInjector;
  private final Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider;

  public ZenithAwardPresenter_Factory(
      MembersInjector<ZenithAwardPresenter> zenithAwardPresenterMembersInjector,
      Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider) {
    assert zenithAwardPresenterMembersInjector != null;
    this.zenithAwardPresenterMembersInjector = zenithAwardPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public ZenithAwardPresenter get() {
    // Construction and field injection happen in one step, so callers never receive a presenter
    // with unset interactors.
    return MembersInjectors.injectMembers(
        zenithAwardPresenterMembersInjector, new ZenithAwardPresenter(viewerProvider.get()));
  }

  public static Factory<ZenithAwardPresenter> create(
      MembersInjector<ZenithAwardPresenter> zenithAwardPresenterMembersInjector,
      Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider) {
    return new ZenithAwardPresenter_Factory(zenithAwardPresenterMembersInjector, viewerProvider);
  }
}
