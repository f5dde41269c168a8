/*
 * Dagger factory for ZenithLoginPresenter: get() builds a presenter with the viewer from
 * viewerProvider, then runs the members injector to fill its interactor fields. Each call
 * therefore yields a new, fully injected instance.
 */
package com.dalsaria.zenith.library.ui.account;

import dagger.internal.Factory;
import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ZenithLoginPresenter_Factory implements Factory<ZenithLoginPresenter> {
  private final MembersInjector<ZenithLoginPresenter> zenithLoginPresenterMembersInjector;
  private final Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider;
  public ZenithLoginPresenter_Factory(MembersInjector<ZenithLoginPresenter> zenithLoginPresenterMembersInjector, Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider) {  
    // These null checks run only when JVM assertions are enabled.
    assert zenithLoginPresenterMembersInjector != null;
    this.zenithLoginPresenterMembersInjector = zenithLoginPresenterMembersInjector;  
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;  
  }
  @Override
  public ZenithLoginPresenter get() {    
    // Injection follows construction, so the interactor fields are still null inside the
    // presenter's constructor.
    return MembersInjectors.injectMembers(
        zenithLoginPresenterMembersInjector, new ZenithLoginPresenter(viewerProvider.get()));  }
  public static Factory<ZenithLoginPresenter> create(
      MembersInjector<ZenithLoginPresenter> zenithLoginPresenterMembersInjector, Provider<com.dalsaria.mvparchitecture.c.Viewer> viewerProvider) {    
    return new ZenithLoginPresenter_Factory(zenithLoginPresenterMembersInjector, viewerProvider);  }
}
