/*
 * Each get() builds a new presenter around the viewer from viewerProvider and then runs the
 * members injector on it. This way the interactor fields are set before the presenter is handed
 * out. create builds the factory from the same two inputs.
 */
package com.dalsaria.zenith.library.ui.splash;

import com.dalsaria.mvparchitecture.c.Viewer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a ZenithSplashPresenter for the current viewer, then fills its interactor fields.
 */
public final class ZenithSplashPresenter_Factory implements Factory<ZenithSplashPresenter> {
  private final MembersInjector<ZenithSplashPresenter> zenithSplashPresenterMembersInjector;
  private final Provider<Viewer> viewerProvider;

  public ZenithSplashPresenter_Factory(MembersInjector<ZenithSplashPresenter> zenithSplashPresenterMembersInjector, Provider<Viewer> viewerProvider) {
    assert zenithSplashPresenterMembersInjector != null;
    this.zenithSplashPresenterMembersInjector = zenithSplashPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public ZenithSplashPresenter get() {
    // Constructor first and injection second: the constructor needs the viewer, and the interactor
    // fields can only be filled on an object that already exists.
    return MembersInjectors.injectMembers(zenithSplashPresenterMembersInjector, new ZenithSplashPresenter(viewerProvider.get()));
  }

  public static Factory<ZenithSplashPresenter> create(MembersInjector<ZenithSplashPresenter> zenithSplashPresenterMembersInjector, Provider<Viewer> viewerProvider) {
    return new ZenithSplashPresenter_Factory(zenithSplashPresenterMembersInjector, viewerProvider);
  }
}
