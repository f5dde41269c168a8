/*
 * Each get builds a new presenter around the viewer from its provider, then runs the members
 * injector to fill the interactor field. Because injection follows construction, the presenter
 * constructor cannot use the interactor.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinewinview;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ZenithOnLineWinViewPresenter_Factory
        implements Factory<ZenithOnLineWinViewPresenter> {
  private final dagger.MembersInjector<ZenithOnLineWinViewPresenter>
      zenithOnLineWinViewPresenterMembersInjector;

  private final Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider;

  public ZenithOnLineWinViewPresenter_Factory(
      dagger.MembersInjector<ZenithOnLineWinViewPresenter> zenithOnLineWinViewPresenterMembersInjector,
      Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider) {
    // These null checks on the providers run only when assertions are enabled at runtime.
    assert zenithOnLineWinViewPresenterMembersInjector != null;
    this.zenithOnLineWinViewPresenterMembersInjector =
        zenithOnLineWinViewPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public ZenithOnLineWinViewPresenter get() {
    return MembersInjectors.injectMembers(
        zenithOnLineWinViewPresenterMembersInjector,
        new ZenithOnLineWinViewPresenter(viewerProvider.get()));
  }

  /**
   * Static entry point that returns a new factory each time; no instance is cached.
   */
  public static Factory<ZenithOnLineWinViewPresenter> create(
      dagger.MembersInjector<ZenithOnLineWinViewPresenter> zenithOnLineWinViewPresenterMembersInjector,
      Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider) {
    return new ZenithOnLineWinViewPresenter_Factory(
        zenithOnLineWinViewPresenterMembersInjector, viewerProvider);
  }
}
