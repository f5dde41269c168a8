package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import a.a.b_2;
import a.a.c;

/**
 * Every get() builds a new ZenithOnLineInteractorImpl with its no-argument constructor and passes
 * it to c.a together with the members injector.
 */
public final class ZenithOnLineInteractorImpl_Factory implements b_2<ZenithOnLineInteractorImpl> {
  private final a.b_2<ZenithOnLineInteractorImpl> zenithOnLineInteractorImplMembersInjector;

  public ZenithOnLineInteractorImpl_Factory(
      a.b_2<ZenithOnLineInteractorImpl> zenithOnLineInteractorImplMembersInjector) {
    // The assert only runs when assertions are enabled, so a null injector can be stored here.
    assert zenithOnLineInteractorImplMembersInjector != null;
    this.zenithOnLineInteractorImplMembersInjector = zenithOnLineInteractorImplMembersInjector;
  }

  @Override
  public ZenithOnLineInteractorImpl get() {
    return c.a(
        zenithOnLineInteractorImplMembersInjector, new ZenithOnLineInteractorImpl());
  }

  public static b_2<ZenithOnLineInteractorImpl> create(
      a.b_2<ZenithOnLineInteractorImpl> zenithOnLineInteractorImplMembersInjector) {
    return new ZenithOnLineInteractorImpl_Factory(zenithOnLineInteractorImplMembersInjector);
  }
}
