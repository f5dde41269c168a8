package com.dalsaria.zenith.library.ui.online.view.onlineshowanswer;

import a.a.b_2;
import a.a.c;

import javax.a.a_2;

/**
 * Builds the presenter from the viewer provider, then runs the members injector on it so
 * onLineInteractor is set before use.
 */
public final class ZenithOnLineShowAnswerPresenter_Factory implements b_2<ZenithOnLineShowAnswerPresenter> {
  private final a.b_2<ZenithOnLineShowAnswerPresenter> zenithOnLineShowAnswerPresenterMembersInjector;
  private final a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider;

  public ZenithOnLineShowAnswerPresenter_Factory(
      a.b_2<ZenithOnLineShowAnswerPresenter> zenithOnLineShowAnswerPresenterMembersInjector,
      a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
    // These asserts only run when assertions are enabled, so null providers are not rejected in
    // ordinary runs.
    assert zenithOnLineShowAnswerPresenterMembersInjector != null;
    this.zenithOnLineShowAnswerPresenterMembersInjector = zenithOnLineShowAnswerPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public ZenithOnLineShowAnswerPresenter get() {
    // Construction comes first and member injection second; requestShowQuestionAnswer needs the
    // interactor that injection supplies.
    return c.a(
        zenithOnLineShowAnswerPresenterMembersInjector,
        new ZenithOnLineShowAnswerPresenter(viewerProvider.get()));
  }

  public static b_2<ZenithOnLineShowAnswerPresenter> create(
      a.b_2<ZenithOnLineShowAnswerPresenter> zenithOnLineShowAnswerPresenterMembersInjector,
      a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
    return new ZenithOnLineShowAnswerPresenter_Factory(
        zenithOnLineShowAnswerPresenterMembersInjector, viewerProvider);
  }
}
