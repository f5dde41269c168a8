/*
 * Dagger Factory that produces ZenithSharePresenter objects. get() builds a presenter around the
 * viewer from viewerProvider, then runs the members injector so that both interactors are set
 * before the presenter is handed out.
 */
package com.dalsaria.zenith.library.ui.share;

import dagger.internal.Factory;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ZenithSharePresenter_Factory implements Factory<ZenithSharePresenter> {
  /**
   * Supplies globalInteractor and userInteractor after construction.
   */
  private final MembersInjector<ZenithSharePresenter> zenithSharePresenterMembersInjector;

  private final Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider;

  public ZenithSharePresenter_Factory(
      MembersInjector<ZenithSharePresenter> zenithSharePresenterMembersInjector,
      Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider) {
    // These checks run only with Java assertions enabled.
    assert zenithSharePresenterMembersInjector != null;
    this.zenithSharePresenterMembersInjector = zenithSharePresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public ZenithSharePresenter get() {
    // A new presenter is created on every get(). Injection follows construction because the
    // interactors are fields.
    return MembersInjectors.injectMembers(
        zenithSharePresenterMembersInjector, new ZenithSharePresenter(viewerProvider.get()));
  }

  public static Factory<ZenithSharePresenter> create(
      MembersInjector<ZenithSharePresenter> zenithSharePresenterMembersInjector,
      Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider) {
    return new ZenithSharePresenter_Factory(zenithSharePresenterMembersInjector, viewerProvider);
  }
}
