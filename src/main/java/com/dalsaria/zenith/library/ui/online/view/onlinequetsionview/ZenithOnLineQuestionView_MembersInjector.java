/*
 * Dagger members injector for the question view: it fills the view's presenter field from a
 * provider. injectMembers throws NullPointerException for a null view, while the static
 * injectPresenter makes the same assignment with no null check.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinequetsionview;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZenithOnLineQuestionView_MembersInjector implements MembersInjector<ZenithOnLineQuestionView> {
  private final Provider<ZenithOnLineQuestionPresenter> presenterProvider;

  public ZenithOnLineQuestionView_MembersInjector(
      Provider<ZenithOnLineQuestionPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ZenithOnLineQuestionView> create(
      Provider<ZenithOnLineQuestionPresenter> presenterProvider) {
    return new ZenithOnLineQuestionView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ZenithOnLineQuestionView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again. Whether that yields a new presenter depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(ZenithOnLineQuestionView instance,
      Provider<ZenithOnLineQuestionPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
