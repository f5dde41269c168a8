package com.dalsaria.zenith.library.ui.online.view.onlinewaitingview;

import a.a.b_2;
import a.a.c;

import javax.a.a_2;

/**
 * Builds a presenter from the current viewer and then fills its injected fields.
 */
public final class ZenithOnLineWaitingPresenter_Factory implements b_2<ZenithOnLineWaitingPresenter> {
  private final a.b_2<ZenithOnLineWaitingPresenter>
      zenithOnLineWaitingPresenterMembersInjector;
  private final a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider;

  public ZenithOnLineWaitingPresenter_Factory(
      a.b_2<ZenithOnLineWaitingPresenter> zenithOnLineWaitingPresenterMembersInjector,
      a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
    assert zenithOnLineWaitingPresenterMembersInjector != null;
    this.zenithOnLineWaitingPresenterMembersInjector = zenithOnLineWaitingPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public ZenithOnLineWaitingPresenter get() {
    // Constructor first, then the members injector sets userInteractor; using the presenter before
    // this step would find that field null.
    return c
        .a(
            zenithOnLineWaitingPresenterMembersInjector,
            new ZenithOnLineWaitingPresenter(viewerProvider.get()));
  }

  /**
   * Static entry point used to wire this factory into the graph.
   */
  public static b_2<ZenithOnLineWaitingPresenter> create(
      a.b_2<ZenithOnLineWaitingPresenter> zenithOnLineWaitingPresenterMembersInjector,
      a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
    return new ZenithOnLineWaitingPresenter_Factory(
        zenithOnLineWaitingPresenterMembersInjector, viewerProvider);
  }
}
