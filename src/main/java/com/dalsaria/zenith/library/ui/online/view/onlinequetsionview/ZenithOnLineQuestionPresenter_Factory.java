/*
 * Builds a new presenter on each get() call. It constructs the presenter with the viewer from the
 * viewer provider, then runs the members injector on it, so the interactor field is filled before
 * the instance is returned. The create method only wraps the two dependencies in a new factory.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinequetsionview;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ZenithOnLineQuestionPresenter_Factory implements Factory<ZenithOnLineQuestionPresenter> {
  private final dagger.MembersInjector<ZenithOnLineQuestionPresenter> zenithOnLineQuestionPresenterMembersInjector;
  private final Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider;

  public ZenithOnLineQuestionPresenter_Factory(
      dagger.MembersInjector<ZenithOnLineQuestionPresenter> zenithOnLineQuestionPresenterMembersInjector,
      Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument is stored and
    // fails later, inside get().
    assert zenithOnLineQuestionPresenterMembersInjector != null;
    this.zenithOnLineQuestionPresenterMembersInjector = zenithOnLineQuestionPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public ZenithOnLineQuestionPresenter get() {
    // Injection happens after construction, so the presenter's constructor cannot use the
    // interactor.
    return MembersInjectors.injectMembers(
        zenithOnLineQuestionPresenterMembersInjector,
        new ZenithOnLineQuestionPresenter(viewerProvider.get()));
  }

  public static Factory<ZenithOnLineQuestionPresenter> create(
      dagger.MembersInjector<ZenithOnLineQuestionPresenter> zenithOnLineQuestionPresenterMembersInjector,
      Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider) {
    return new ZenithOnLineQuestionPresenter_Factory(
        zenithOnLineQuestionPresenterMembersInjector, viewerProvider);
  }
}
