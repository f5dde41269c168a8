/*
 * Supplies ZenithOnLineInteractorImpl instances by pairing a plain constructor call with a members
 * injector that fills the fields afterwards. create and the constructor only store the injector,
 * so no instance is built until get, and none is cached between calls.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Every get() builds a new ZenithOnLineInteractorImpl with its no-argument constructor and passes
 * it to MembersInjectors.a together with the members injector.
 */
public final class ZenithOnLineInteractorImpl_Factory implements Factory<ZenithOnLineInteractorImpl> {
  private final dagger.MembersInjector<ZenithOnLineInteractorImpl> zenithOnLineInteractorImplMembersInjector;

  public ZenithOnLineInteractorImpl_Factory(
      dagger.MembersInjector<ZenithOnLineInteractorImpl> zenithOnLineInteractorImplMembersInjector) {
    assert zenithOnLineInteractorImplMembersInjector != null;
    this.zenithOnLineInteractorImplMembersInjector = zenithOnLineInteractorImplMembersInjector;
  }

  @Override
  public ZenithOnLineInteractorImpl get() {
    // The constructor runs before injection, so this injector has not yet filled the fields while
    // it executes; injectMembers hands back the same object once the injector has filled it.
    return MembersInjectors.injectMembers(
        zenithOnLineInteractorImplMembersInjector, new ZenithOnLineInteractorImpl());
  }

  public static Factory<ZenithOnLineInteractorImpl> create(
      dagger.MembersInjector<ZenithOnLineInteractorImpl> zenithOnLineInteractorImplMembersInjector) {
    return new ZenithOnLineInteractorImpl_Factory(zenithOnLineInteractorImplMembersInjector);
  }
}
