package com.dalsaria.zenith.library.ui.account;

import a.a.b_2;
import a.a.c;

import javax.a.a_2;

/**
 * Builds a ZenithLoginPresenter from the viewer provider and then injects its interactor fields.
 */
public final class ZenithLoginPresenter_Factory implements b_2<ZenithLoginPresenter> {
  private final a.b_2<ZenithLoginPresenter> zenithLoginPresenterMembersInjector;
  private final a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider;
  public ZenithLoginPresenter_Factory(a.b_2<ZenithLoginPresenter> zenithLoginPresenterMembersInjector, a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {  
    assert zenithLoginPresenterMembersInjector != null;
    this.zenithLoginPresenterMembersInjector = zenithLoginPresenterMembersInjector;  
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;  
  }
  @Override
  public ZenithLoginPresenter get() {    
    // The members injector runs after construction, so the interactors are still null inside the
    // constructor.
    return c.a(
        zenithLoginPresenterMembersInjector, new ZenithLoginPresenter(viewerProvider.get()));  }
  public static b_2<ZenithLoginPresenter> create(
      a.b_2<ZenithLoginPresenter> zenithLoginPresenterMembersInjector, a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {    
    return new ZenithLoginPresenter_Factory(zenithLoginPresenterMembersInjector, viewerProvider);  }
}
