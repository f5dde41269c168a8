package com.dalsaria.zenith.library.ui.money;

import a.a.b_2;
import a.a.c;

import javax.a.a_2;

/**
 * Builds a ZenithAwardPresenter with its viewer, then runs the members injector on it so the
 * interactor fields are set.
 */
public final class ZenithAwardPresenter_Factory implements b_2<ZenithAwardPresenter> {
  private final a.b_2<ZenithAwardPresenter> zenithAwardPresenterMembersInjector;
  private final a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider;

  public ZenithAwardPresenter_Factory(
      a.b_2<ZenithAwardPresenter> zenithAwardPresenterMembersInjector,
      a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
    assert zenithAwardPresenterMembersInjector != null;
    this.zenithAwardPresenterMembersInjector = zenithAwardPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public ZenithAwardPresenter get() {
    // A new presenter is built on every get(); nothing here caches it.
    return c.a(
        zenithAwardPresenterMembersInjector, new ZenithAwardPresenter(viewerProvider.get()));
  }

  public static b_2<ZenithAwardPresenter> create(
      a.b_2<ZenithAwardPresenter> zenithAwardPresenterMembersInjector,
      a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
    return new ZenithAwardPresenter_Factory(zenithAwardPresenterMembersInjector, viewerProvider);
  }
}
