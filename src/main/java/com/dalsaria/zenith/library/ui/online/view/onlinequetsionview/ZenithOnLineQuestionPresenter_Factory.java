package com.dalsaria.zenith.library.ui.online.view.onlinequetsionview;

import a.a.b_2;
import a.a.c;

import javax.a.a_2;

/**
 * Builds a presenter from the provided viewer, then runs the members injector so onLineInteractor
 * is set before the presenter is returned.
 */
public final class ZenithOnLineQuestionPresenter_Factory implements b_2<ZenithOnLineQuestionPresenter> {
  private final a.b_2<ZenithOnLineQuestionPresenter> zenithOnLineQuestionPresenterMembersInjector;
  private final a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider;

  public ZenithOnLineQuestionPresenter_Factory(
      a.b_2<ZenithOnLineQuestionPresenter> zenithOnLineQuestionPresenterMembersInjector,
      a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider fails later,
    // inside get().
    assert zenithOnLineQuestionPresenterMembersInjector != null;
    this.zenithOnLineQuestionPresenterMembersInjector = zenithOnLineQuestionPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public ZenithOnLineQuestionPresenter get() {
    // A new presenter is created on every get(), with a fresh viewer taken from the provider each
    // time.
    return c.a(
        zenithOnLineQuestionPresenterMembersInjector,
        new ZenithOnLineQuestionPresenter(viewerProvider.get()));
  }

  public static b_2<ZenithOnLineQuestionPresenter> create(
      a.b_2<ZenithOnLineQuestionPresenter> zenithOnLineQuestionPresenterMembersInjector,
      a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
    return new ZenithOnLineQuestionPresenter_Factory(
        zenithOnLineQuestionPresenterMembersInjector, viewerProvider);
  }
}
