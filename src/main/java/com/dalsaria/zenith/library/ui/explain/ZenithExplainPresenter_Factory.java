/*
 * Creates ZenithExplainPresenter by calling its constructor with the viewer from viewerProvider.
 * The members injector then writes the interactor field into the same object, and only then is the
 * object returned.
 */
package com.dalsaria.zenith.library.ui.explain;

import com.dalsaria.mvparchitecture.c.Viewer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a ZenithExplainPresenter for the current viewer, then fills its interactor fields.
 */
public final class ZenithExplainPresenter_Factory implements Factory<ZenithExplainPresenter> {
  private final MembersInjector<ZenithExplainPresenter> zenithExplainPresenterMembersInjector;
  private final Provider<Viewer> viewerProvider;

  public ZenithExplainPresenter_Factory(MembersInjector<ZenithExplainPresenter> zenithExplainPresenterMembersInjector, Provider<Viewer> viewerProvider) {
    assert zenithExplainPresenterMembersInjector != null;
    this.zenithExplainPresenterMembersInjector = zenithExplainPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public ZenithExplainPresenter get() {
    // Fields are filled after the constructor returns, so the constructor cannot touch the
    // interactor; each get() yields a new presenter.
    return MembersInjectors.injectMembers(zenithExplainPresenterMembersInjector, new ZenithExplainPresenter(viewerProvider.get()));
  }

  public static Factory<ZenithExplainPresenter> create(MembersInjector<ZenithExplainPresenter> zenithExplainPresenterMembersInjector, Provider<Viewer> viewerProvider) {
    return new ZenithExplainPresenter_Factory(zenithExplainPresenterMembersInjector, viewerProvider);
  }
}
