/*
 * Dagger Factory that builds ZenithInputCodePresenter objects. get() creates a presenter with a
 * viewer taken from viewerProvider, then passes it through the members injector so that
 * userInteractor is set before the presenter is returned.
 */
package com.dalsaria.zenith.library.ui.share;

import dagger.internal.Factory;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ZenithInputCodePresenter_Factory implements Factory<ZenithInputCodePresenter> {
  /**
   * Fills the presenter's userInteractor field after construction.
   */
  private final MembersInjector<ZenithInputCodePresenter> zenithInputCodePresenterMembersInjector;

  private final Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider;

  public ZenithInputCodePresenter_Factory(
      MembersInjector<ZenithInputCodePresenter> zenithInputCodePresenterMembersInjector,
      Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider) {
    // These assertions run only when enabled with -ea; otherwise null arguments are stored as they
    // are.
    assert zenithInputCodePresenterMembersInjector != null;
    this.zenithInputCodePresenterMembersInjector = zenithInputCodePresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public ZenithInputCodePresenter get() {
    // The presenter is constructed first and injected second, because the interactor is a field
    // and not a constructor argument. The injected instance is what get() returns.
    return MembersInjectors.injectMembers(
        zenithInputCodePresenterMembersInjector, new ZenithInputCodePresenter(viewerProvider.get()));
  }

  public static Factory<ZenithInputCodePresenter> create(
      MembersInjector<ZenithInputCodePresenter> zenithInputCodePresenterMembersInjector,
      Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider) {
    return new ZenithInputCodePresenter_Factory(zenithInputCodePresenterMembersInjector, viewerProvider);
  }
}
