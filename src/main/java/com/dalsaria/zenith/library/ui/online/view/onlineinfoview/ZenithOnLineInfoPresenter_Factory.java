package com.dalsaria.zenith.library.ui.online.view.onlineinfoview;

import a.a.b_2;
import a.a.c;

import javax.a.a_2;

/**
 * Builds the presenter from the viewer provider, then injects its interactor fields through the
 * members injector.
 */
public final class ZenithOnLineInfoPresenter_Factory implements b_2<ZenithOnLineInfoPresenter> {
  private final a.b_2<ZenithOnLineInfoPresenter> zenithOnLineInfoPresenterMembersInjector;

  private final a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider;

  public ZenithOnLineInfoPresenter_Factory(
      a.b_2<ZenithOnLineInfoPresenter> zenithOnLineInfoPresenterMembersInjector,
      a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
    // Asserts only run when assertions are enabled, so a null argument may otherwise pass here.
    assert zenithOnLineInfoPresenterMembersInjector != null;
    this.zenithOnLineInfoPresenterMembersInjector = zenithOnLineInfoPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public ZenithOnLineInfoPresenter get() {
    // The presenter is constructed first and then injected, so its interactor fields are null
    // inside the constructor.
    return c.a(
        zenithOnLineInfoPresenterMembersInjector, new ZenithOnLineInfoPresenter(viewerProvider.get()));
  }

  public static b_2<ZenithOnLineInfoPresenter> create(
      a.b_2<ZenithOnLineInfoPresenter> zenithOnLineInfoPresenterMembersInjector,
      a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
    return new ZenithOnLineInfoPresenter_Factory(zenithOnLineInfoPresenterMembersInjector, viewerProvider);
  }
}
