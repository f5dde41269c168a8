/*
 * Factory that builds a new ZenithVisitorSyncPresenter on each get(). It constructs the presenter
 * with the viewer from viewerProvider, then runs the members injector to fill userInteractor and
 * returns the injected instance.
 */
package com.dalsaria.zenith.library.ui.visitor;

import dagger.internal.Factory;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ZenithVisitorSyncPresenter_Factory
    implements Factory<ZenithVisitorSyncPresenter> {
  private final MembersInjector<ZenithVisitorSyncPresenter>
      zenithVisitorSyncPresenterMembersInjector;

  private final Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider;

  public ZenithVisitorSyncPresenter_Factory(
      MembersInjector<ZenithVisitorSyncPresenter> zenithVisitorSyncPresenterMembersInjector,
      Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider) {
    // These asserts run only when assertions are enabled, so null arguments are otherwise accepted
    // here.
    assert zenithVisitorSyncPresenterMembersInjector != null;
    this.zenithVisitorSyncPresenterMembersInjector = zenithVisitorSyncPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public ZenithVisitorSyncPresenter get() {
    // No instance is cached. Every call to get() calls viewerProvider.get() and injects a fresh
    // presenter, and construction comes before member injection.
    return MembersInjectors.injectMembers(
        zenithVisitorSyncPresenterMembersInjector,
        new ZenithVisitorSyncPresenter(viewerProvider.get()));
  }

  public static Factory<ZenithVisitorSyncPresenter> create(
      MembersInjector<ZenithVisitorSyncPresenter> zenithVisitorSyncPresenterMembersInjector,
      Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider) {
    return new ZenithVisitorSyncPresenter_Factory(
        zenithVisitorSyncPresenterMembersInjector, viewerProvider);
  }
}
