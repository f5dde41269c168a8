package com.dalsaria.zenith.library.ui.visitor;

import a.a.b_2;
import a.a.c;

import javax.a.a_2;

public final class ZenithVisitorSyncPresenter_Factory
    implements b_2<ZenithVisitorSyncPresenter> {
  private final a.b_2<ZenithVisitorSyncPresenter>
      zenithVisitorSyncPresenterMembersInjector;

  private final a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider;

  public ZenithVisitorSyncPresenter_Factory(
      a.b_2<ZenithVisitorSyncPresenter> zenithVisitorSyncPresenterMembersInjector,
      a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
    assert zenithVisitorSyncPresenterMembersInjector != null;
    this.zenithVisitorSyncPresenterMembersInjector = zenithVisitorSyncPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  /**
   * The presenter is built with the viewer from the provider, and then its members are injected
   * through c.a.
   */
  @Override
  public ZenithVisitorSyncPresenter get() {
    // The presenter's userInteractor is set by the members injector, not by the constructor. It is
    // null until this call finishes.
    return c.a(
        zenithVisitorSyncPresenterMembersInjector,
        new ZenithVisitorSyncPresenter(viewerProvider.get()));
  }

  public static b_2<ZenithVisitorSyncPresenter> create(
      a.b_2<ZenithVisitorSyncPresenter> zenithVisitorSyncPresenterMembersInjector,
      a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
    return new ZenithVisitorSyncPresenter_Factory(
        zenithVisitorSyncPresenterMembersInjector, viewerProvider);
  }
}
