package com.dalsaria.zenith.library.ui.online.view.onlineshowanswer;

import a.b_2;

import javax.a.a_2;

/**
 * Fills the view's presenter field; the view's constructor calls inject before using the
 * presenter.
 */
public final class ZenithOnLineShowAnswerView_MembersInjector
    implements b_2<ZenithOnLineShowAnswerView> {
  private final a_2<ZenithOnLineShowAnswerPresenter> onLineShowAnswerPresenterProvider;

  public ZenithOnLineShowAnswerView_MembersInjector(
      a_2<ZenithOnLineShowAnswerPresenter> onLineShowAnswerPresenterProvider) {
    assert onLineShowAnswerPresenterProvider != null;
    this.onLineShowAnswerPresenterProvider = onLineShowAnswerPresenterProvider;
  }

  public static b_2<ZenithOnLineShowAnswerView> create(
      a_2<ZenithOnLineShowAnswerPresenter> onLineShowAnswerPresenterProvider) {
    return new ZenithOnLineShowAnswerView_MembersInjector(onLineShowAnswerPresenterProvider);
  }

  @Override
  public void injectMembers(ZenithOnLineShowAnswerView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a new value from the provider, so injecting twice may replace an already
    // bound presenter.
    instance.onLineShowAnswerPresenter = onLineShowAnswerPresenterProvider.get();
  }

  public static void injectOnLineShowAnswerPresenter(
      ZenithOnLineShowAnswerView instance,
      a_2<ZenithOnLineShowAnswerPresenter> onLineShowAnswerPresenterProvider) {
    instance.onLineShowAnswerPresenter = onLineShowAnswerPresenterProvider.get();
  }
}
