package com.dalsaria.zenith.library.ui.share;

import a.a.b_2;
import a.a.c;

import javax.a.a_2;

/**
 * Builds the presenter with the viewer from the provider, then injects its fields.
 */
public final class ZenithInputCodePresenter_Factory implements b_2<ZenithInputCodePresenter> {
  private final a.b_2<ZenithInputCodePresenter> zenithInputCodePresenterMembersInjector;

  private final a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider;

  public ZenithInputCodePresenter_Factory(
      a.b_2<ZenithInputCodePresenter> zenithInputCodePresenterMembersInjector,
      a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
    assert zenithInputCodePresenterMembersInjector != null;
    this.zenithInputCodePresenterMembersInjector = zenithInputCodePresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public ZenithInputCodePresenter get() {
    // The presenter is constructed first and the members injector then fills userInteractor; the
    // field is unset until this returns.
    return c.a(
        zenithInputCodePresenterMembersInjector, new ZenithInputCodePresenter(viewerProvider.get()));
  }

  public static b_2<ZenithInputCodePresenter> create(
      a.b_2<ZenithInputCodePresenter> zenithInputCodePresenterMembersInjector,
      a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
    return new ZenithInputCodePresenter_Factory(zenithInputCodePresenterMembersInjector, viewerProvider);
  }
}
