/*
 * Builds a fresh presenter on each get() call. It constructs the presenter with the viewer taken
 * from the viewer provider, then runs the members injector to set userInteractor, and returns that
 * same instance.
 */
package com.dalsaria.zenith.library.ui.online.view.onlinewaitingview;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ZenithOnLineWaitingPresenter_Factory implements Factory<ZenithOnLineWaitingPresenter> {
  private final dagger.MembersInjector<ZenithOnLineWaitingPresenter>
      zenithOnLineWaitingPresenterMembersInjector;
  private final Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider;

  public ZenithOnLineWaitingPresenter_Factory(
      dagger.MembersInjector<ZenithOnLineWaitingPresenter> zenithOnLineWaitingPresenterMembersInjector,
      Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider) {
    // These asserts only run when assertions are enabled; without them a null argument is stored
    // and fails later, in get().
    assert zenithOnLineWaitingPresenterMembersInjector != null;
    this.zenithOnLineWaitingPresenterMembersInjector = zenithOnLineWaitingPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public ZenithOnLineWaitingPresenter get() {
    // injectMembers returns the instance it was given, so the caller receives a presenter whose
    // userInteractor has already been set.
    return MembersInjectors
        .injectMembers(
            zenithOnLineWaitingPresenterMembersInjector,
            new ZenithOnLineWaitingPresenter(viewerProvider.get()));
  }

  public static Factory<ZenithOnLineWaitingPresenter> create(
      dagger.MembersInjector<ZenithOnLineWaitingPresenter> zenithOnLineWaitingPresenterMembersInjector,
      Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider) {
    return new ZenithOnLineWaitingPresenter_Factory(
        zenithOnLineWaitingPresenterMembersInjector, viewerProvider);
  }
}
