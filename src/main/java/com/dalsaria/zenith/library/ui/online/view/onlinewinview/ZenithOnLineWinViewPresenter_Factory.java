package com.dalsaria.zenith.library.ui.online.view.onlinewinview;

import a.a.b_2;
import a.a.c;

import javax.a.a_2;

/**
 * Builds the presenter from the current viewer, then runs member injection so onLineInteractor is
 * set before the presenter is used.
 */
public final class ZenithOnLineWinViewPresenter_Factory
        implements b_2<ZenithOnLineWinViewPresenter> {
  private final a.b_2<ZenithOnLineWinViewPresenter>
      zenithOnLineWinViewPresenterMembersInjector;

  private final a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider;

  public ZenithOnLineWinViewPresenter_Factory(
      a.b_2<ZenithOnLineWinViewPresenter> zenithOnLineWinViewPresenterMembersInjector,
      a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
    assert zenithOnLineWinViewPresenterMembersInjector != null;
    this.zenithOnLineWinViewPresenterMembersInjector =
        zenithOnLineWinViewPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public ZenithOnLineWinViewPresenter get() {
    // The constructor runs first, so onLineInteractor is still null inside the constructor and
    // only becomes available after c.a injects it.
    return c.a(
        zenithOnLineWinViewPresenterMembersInjector,
        new ZenithOnLineWinViewPresenter(viewerProvider.get()));
  }

  /**
   * Static entry point, equivalent to calling the constructor directly.
   */
  public static b_2<ZenithOnLineWinViewPresenter> create(
      a.b_2<ZenithOnLineWinViewPresenter> zenithOnLineWinViewPresenterMembersInjector,
      a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
    return new ZenithOnLineWinViewPresenter_Factory(
        zenithOnLineWinViewPresenterMembersInjector, viewerProvider);
  }
}
