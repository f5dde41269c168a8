package com.dalsaria.zenith.library.ui.online.view.onlinequetsionview;

import a.b_2;

import javax.a.a_2;

/**
 * Fills the presenter field of ZenithOnLineQuestionView; the view calls this through its component
 * in init.
 */
public final class ZenithOnLineQuestionView_MembersInjector implements b_2<ZenithOnLineQuestionView> {
  private final a_2<ZenithOnLineQuestionPresenter> presenterProvider;

  public ZenithOnLineQuestionView_MembersInjector(
      a_2<ZenithOnLineQuestionPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static b_2<ZenithOnLineQuestionView> create(
      a_2<ZenithOnLineQuestionPresenter> presenterProvider) {
    return new ZenithOnLineQuestionView_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ZenithOnLineQuestionView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh presenter is taken from the provider on every injection, so a view injected twice
    // would end up with the later instance.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(ZenithOnLineQuestionView instance,
      a_2<ZenithOnLineQuestionPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
