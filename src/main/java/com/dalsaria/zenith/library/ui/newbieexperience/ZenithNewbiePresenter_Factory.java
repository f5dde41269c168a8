/*
 * Builds ZenithNewbiePresenter for Dagger. Each get() makes a new presenter from the viewer
 * provider's value, then fills its interactor fields through the members injector, so the
 * presenter is fully set up when returned.
 */
package com.dalsaria.zenith.library.ui.newbieexperience;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings({
    "rawtypes",
    "unchecked"
})
public final class ZenithNewbiePresenter_Factory
    implements Factory<ZenithNewbiePresenter> {
  private final dagger.MembersInjector<ZenithNewbiePresenter>
      zenithNewbiePresenterMembersInjector;

  private final Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider;

  public ZenithNewbiePresenter_Factory(
      dagger.MembersInjector<ZenithNewbiePresenter>
          zenithNewbiePresenterMembersInjector,
      Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider) {
    // These asserts run only when the JVM enables assertions; otherwise a null argument surfaces
    // later, in get().
    assert zenithNewbiePresenterMembersInjector != null;
    this.zenithNewbiePresenterMembersInjector = zenithNewbiePresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public ZenithNewbiePresenter get() {
    // The viewer from viewerProvider must implement IIZenithNewbieViewer, because the constructor
    // casts it.
    return MembersInjectors.injectMembers(
        zenithNewbiePresenterMembersInjector,
        new ZenithNewbiePresenter(viewerProvider.get()));
  }

  public static Factory<ZenithNewbiePresenter> create(
      dagger.MembersInjector<ZenithNewbiePresenter>
          zenithNewbiePresenterMembersInjector,
      Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider) {
    return new ZenithNewbiePresenter_Factory(
        zenithNewbiePresenterMembersInjector, viewerProvider);
  }
}
