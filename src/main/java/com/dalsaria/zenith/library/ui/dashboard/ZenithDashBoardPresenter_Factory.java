/*
 * Builds a ZenithDashBoardPresenter for dependency injection: get() asks viewerProvider for a
 * Viewer, constructs the presenter with it, and then passes that instance through the members
 * injector so its interactor fields are set before it is returned.
 */
package com.dalsaria.zenith.library.ui.dashboard;

import dagger.internal.Factory;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * A {@link b_2 Factory} for {@link ZenithDashBoardPresenter}.
 */
public final class ZenithDashBoardPresenter_Factory implements Factory<ZenithDashBoardPresenter> {
  private final MembersInjector<ZenithDashBoardPresenter> zenithDashBoardPresenterMembersInjector;
  private final Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider;

  public ZenithDashBoardPresenter_Factory(
      MembersInjector<ZenithDashBoardPresenter> zenithDashBoardPresenterMembersInjector,
      Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider) {
    // These null checks run only when the JVM has assertions enabled; without them a null provider
    // is stored and fails later in get().
    assert zenithDashBoardPresenterMembersInjector != null;
    this.zenithDashBoardPresenterMembersInjector = zenithDashBoardPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public ZenithDashBoardPresenter get() {
    // Construction comes before injection on every call, so each get() returns a new presenter
    // whose fields are already injected.
    return MembersInjectors.injectMembers(
        zenithDashBoardPresenterMembersInjector, new ZenithDashBoardPresenter(viewerProvider.get()));
  }

  /**
   * Static entry point that only wraps the two arguments in a new factory.
   */
  public static Factory<ZenithDashBoardPresenter> create(
      MembersInjector<ZenithDashBoardPresenter> zenithDashBoardPresenterMembersInjector,
      Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider) {
    return new ZenithDashBoardPresenter_Factory(
        zenithDashBoardPresenterMembersInjector, viewerProvider);
  }
}
