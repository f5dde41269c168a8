package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a new ZenithExplainInteractorImpl on every get(). Its constructor already runs its own
 * component injection before the instance is passed to MembersInjectors.a with the members injector.
 */
public final class ZenithExplainInteractorImpl_Factory implements Factory<ZenithExplainInteractorImpl> {
  private final dagger.MembersInjector<ZenithExplainInteractorImpl> zenithExplainInteractorImplMembersInjector;

  public ZenithExplainInteractorImpl_Factory(dagger.MembersInjector<ZenithExplainInteractorImpl> zenithExplainInteractorImplMembersInjector) {  
    // This check runs only when the JVM has assertions enabled. Otherwise a null injector is
    // stored without complaint.
    assert zenithExplainInteractorImplMembersInjector != null;
    this.zenithExplainInteractorImplMembersInjector = zenithExplainInteractorImplMembersInjector;
  }

  @Override
  public ZenithExplainInteractorImpl get() {  
    return MembersInjectors.injectMembers(zenithExplainInteractorImplMembersInjector, new ZenithExplainInteractorImpl());
  }

  public static Factory<ZenithExplainInteractorImpl> create(dagger.MembersInjector<ZenithExplainInteractorImpl> zenithExplainInteractorImplMembersInjector) {  
    return new ZenithExplainInteractorImpl_Factory(zenithExplainInteractorImplMembersInjector);
  }
}
