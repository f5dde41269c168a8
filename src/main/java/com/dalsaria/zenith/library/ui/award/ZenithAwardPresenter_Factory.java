/*
 * Creates a ZenithAwardPresenter for the viewer that the provider supplies and then fills its
 * interactor fields through the members injector, producing a fresh presenter on every get().
 */
package com.dalsaria.zenith.library.ui.award;

import com.dalsaria.mvparchitecture.c.Viewer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a ZenithAwardPresenter for the current viewer, then fills its interactor fields.
 */
public final class ZenithAwardPresenter_Factory implements Factory<ZenithAwardPresenter> {
  /**
   * Sets the fields the constructor leaves null.
   */
  private final MembersInjector<ZenithAwardPresenter> zenithAwardPresenterMembersInjector;
  private final Provider<Viewer> viewerProvider;

  public ZenithAwardPresenter_Factory(MembersInjector<ZenithAwardPresenter> zenithAwardPresenterMembersInjector, Provider<Viewer> viewerProvider) {
    assert zenithAwardPresenterMembersInjector != null;
    this.zenithAwardPresenterMembersInjector = zenithAwardPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public ZenithAwardPresenter get() {
    // The constructor runs first with the viewer. injectMembers then fills the fields and returns
    // the same instance.
    return MembersInjectors.injectMembers(zenithAwardPresenterMembersInjector, new ZenithAwardPresenter(viewerProvider.get()));
  }

  public static Factory<ZenithAwardPresenter> create(MembersInjector<ZenithAwardPresenter> zenithAwardPresenterMembersInjector, Provider<Viewer> viewerProvider) {
    return new ZenithAwardPresenter_Factory(zenithAwardPresenterMembersInjector, viewerProvider);
  }
}
