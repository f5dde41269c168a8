/*
 * Builds a ZenithOnLineShowAnswerPresenter on demand. get constructs one from the viewer the
 * provider supplies, then runs the members injector over it so its interactor field is set before
 * the instance is returned. Each get call yields a new presenter.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineshowanswer;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ZenithOnLineShowAnswerPresenter_Factory implements Factory<ZenithOnLineShowAnswerPresenter> {
  private final dagger.MembersInjector<ZenithOnLineShowAnswerPresenter> zenithOnLineShowAnswerPresenterMembersInjector;
  private final Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider;

  public ZenithOnLineShowAnswerPresenter_Factory(
      dagger.MembersInjector<ZenithOnLineShowAnswerPresenter> zenithOnLineShowAnswerPresenterMembersInjector,
      Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider) {
    // These asserts only run with JVM assertions enabled. Otherwise a null argument surfaces later
    // as a NullPointerException in get.
    assert zenithOnLineShowAnswerPresenterMembersInjector != null;
    this.zenithOnLineShowAnswerPresenterMembersInjector = zenithOnLineShowAnswerPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public ZenithOnLineShowAnswerPresenter get() {
    return MembersInjectors.injectMembers(
        zenithOnLineShowAnswerPresenterMembersInjector,
        new ZenithOnLineShowAnswerPresenter(viewerProvider.get()));
  }

  /**
   * Static equivalent of the constructor that returns the instance typed as Factory.
   */
  public static Factory<ZenithOnLineShowAnswerPresenter> create(
      dagger.MembersInjector<ZenithOnLineShowAnswerPresenter> zenithOnLineShowAnswerPresenterMembersInjector,
      Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider) {
    return new ZenithOnLineShowAnswerPresenter_Factory(
        zenithOnLineShowAnswerPresenterMembersInjector, viewerProvider);
  }
}
