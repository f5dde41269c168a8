/*
 * Assigns the view's package-private onLineShowAnswerPresenter field from a provider. The view's
 * constructor binds that presenter right after its inject call, so the field must be set by then.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineshowanswer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZenithOnLineShowAnswerView_MembersInjector
    implements MembersInjector<ZenithOnLineShowAnswerView> {
  private final Provider<ZenithOnLineShowAnswerPresenter> onLineShowAnswerPresenterProvider;

  public ZenithOnLineShowAnswerView_MembersInjector(
      Provider<ZenithOnLineShowAnswerPresenter> onLineShowAnswerPresenterProvider) {
    assert onLineShowAnswerPresenterProvider != null;
    this.onLineShowAnswerPresenterProvider = onLineShowAnswerPresenterProvider;
  }

  public static MembersInjector<ZenithOnLineShowAnswerView> create(
      Provider<ZenithOnLineShowAnswerPresenter> onLineShowAnswerPresenterProvider) {
    return new ZenithOnLineShowAnswerView_MembersInjector(onLineShowAnswerPresenterProvider);
  }

  @Override
  public void injectMembers(ZenithOnLineShowAnswerView instance) {
    // A null target is rejected with an explicit message rather than failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.onLineShowAnswerPresenter = onLineShowAnswerPresenterProvider.get();
  }

  /**
   * Static form of the same assignment without the null check. It reads the provider once per
   * call.
   */
  public static void injectOnLineShowAnswerPresenter(
      ZenithOnLineShowAnswerView instance,
      Provider<ZenithOnLineShowAnswerPresenter> onLineShowAnswerPresenterProvider) {
    instance.onLineShowAnswerPresenter = onLineShowAnswerPresenterProvider.get();
  }
}
