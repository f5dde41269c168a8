/*
 * Creates ZenithDebugPanelPresenter in two steps: the constructor receives the viewer from
 * viewerProvider, then the members injector writes the interactor field into that same object
 * before it is returned. Callers get the presenter only after both steps.
 */
package com.dalsaria.zenith.library.ui.debugpanel;

import com.dalsaria.mvparchitecture.c.Viewer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a ZenithDebugPanelPresenter for the current viewer, then fills its interactor fields.
 */
public final class ZenithDebugPanelPresenter_Factory implements Factory<ZenithDebugPanelPresenter> {
  private final MembersInjector<ZenithDebugPanelPresenter> zenithDebugPanelPresenterMembersInjector;
  private final Provider<Viewer> viewerProvider;

  public ZenithDebugPanelPresenter_Factory(MembersInjector<ZenithDebugPanelPresenter> zenithDebugPanelPresenterMembersInjector, Provider<Viewer> viewerProvider) {
    assert zenithDebugPanelPresenterMembersInjector != null;
    this.zenithDebugPanelPresenterMembersInjector = zenithDebugPanelPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public ZenithDebugPanelPresenter get() {
    // Because fields are filled after the constructor returns, the constructor cannot use the
    // interactor. Every get() builds a new presenter around whatever viewer the provider supplies
    // at that moment.
    return MembersInjectors.injectMembers(zenithDebugPanelPresenterMembersInjector, new ZenithDebugPanelPresenter(viewerProvider.get()));
  }

  public static Factory<ZenithDebugPanelPresenter> create(MembersInjector<ZenithDebugPanelPresenter> zenithDebugPanelPresenterMembersInjector, Provider<Viewer> viewerProvider) {
    return new ZenithDebugPanelPresenter_Factory(zenithDebugPanelPresenterMembersInjector, viewerProvider);
  }
}
