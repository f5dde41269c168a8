/*
 * Builds ZenithOnLineInfoPresenter instances for Dagger. Each get call constructs a new presenter
 * from the viewer the provider currently supplies, injects its interactor fields through the
 * members injector, and returns that same instance.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ZenithOnLineInfoPresenter_Factory implements Factory<ZenithOnLineInfoPresenter> {
  private final dagger.MembersInjector<ZenithOnLineInfoPresenter> zenithOnLineInfoPresenterMembersInjector;

  private final Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider;

  public ZenithOnLineInfoPresenter_Factory(
      dagger.MembersInjector<ZenithOnLineInfoPresenter> zenithOnLineInfoPresenterMembersInjector,
      Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider) {
    // These asserts only check when the JVM runs with assertions enabled. Without that, a null
    // argument is stored and fails later, inside get.
    assert zenithOnLineInfoPresenterMembersInjector != null;
    this.zenithOnLineInfoPresenterMembersInjector = zenithOnLineInfoPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public ZenithOnLineInfoPresenter get() {
    // Construction comes before injection, so the interactor fields are still null while the
    // constructor runs.
    return MembersInjectors.injectMembers(
        zenithOnLineInfoPresenterMembersInjector, new ZenithOnLineInfoPresenter(viewerProvider.get()));
  }

  /**
   * A static entry point taking the same two arguments as the constructor.
   */
  public static Factory<ZenithOnLineInfoPresenter> create(
      dagger.MembersInjector<ZenithOnLineInfoPresenter> zenithOnLineInfoPresenterMembersInjector,
      Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider) {
    return new ZenithOnLineInfoPresenter_Factory(zenithOnLineInfoPresenterMembersInjector, viewerProvider);
  }
}
