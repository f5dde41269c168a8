package com.dalsaria.zenith.library.ui.share;

import a.a.b_2;
import a.a.c;

import javax.a.a_2;

/**
 * Builds the presenter with the viewer, then injects both interactors.
 */
public final class ZenithSharePresenter_Factory implements b_2<ZenithSharePresenter> {
  private final a.b_2<ZenithSharePresenter> zenithSharePresenterMembersInjector;

  private final a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider;

  public ZenithSharePresenter_Factory(
      a.b_2<ZenithSharePresenter> zenithSharePresenterMembersInjector,
      a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
    assert zenithSharePresenterMembersInjector != null;
    this.zenithSharePresenterMembersInjector = zenithSharePresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public ZenithSharePresenter get() {
    // The interactors are null until the members injector runs on the new instance.
    return c.a(
        zenithSharePresenterMembersInjector, new ZenithSharePresenter(viewerProvider.get()));
  }

  public static b_2<ZenithSharePresenter> create(
      a.b_2<ZenithSharePresenter> zenithSharePresenterMembersInjector,
      a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
    return new ZenithSharePresenter_Factory(zenithSharePresenterMembersInjector, viewerProvider);
  }
}
