package com.dalsaria.zenith.library.ui.dashboard;

import a.a.b_2;
import a.a.c;

import javax.a.a_2;

/**
 * A {@link b_2 Factory} for {@link ZenithDashBoardPresenter}.
 */
public final class ZenithDashBoardPresenter_Factory implements b_2<ZenithDashBoardPresenter> {
  /**
   * Applied to each new presenter right after construction to fill its interactor fields.
   */
  private final a.b_2<ZenithDashBoardPresenter> zenithDashBoardPresenterMembersInjector;
  private final a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider;

  public ZenithDashBoardPresenter_Factory(
      a.b_2<ZenithDashBoardPresenter> zenithDashBoardPresenterMembersInjector,
      a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
    assert zenithDashBoardPresenterMembersInjector != null;
    this.zenithDashBoardPresenterMembersInjector = zenithDashBoardPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public ZenithDashBoardPresenter get() {
    // The presenter is created with a fresh viewer from the provider and its fields are injected
    // before it is returned, so callers never see an uninjected instance.
    return c.a(
        zenithDashBoardPresenterMembersInjector, new ZenithDashBoardPresenter(viewerProvider.get()));
  }

  public static b_2<ZenithDashBoardPresenter> create(
      a.b_2<ZenithDashBoardPresenter> zenithDashBoardPresenterMembersInjector,
      a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
    // Static entry point used in place of the constructor.
    return new ZenithDashBoardPresenter_Factory(
        zenithDashBoardPresenterMembersInjector, viewerProvider);
  }
}
