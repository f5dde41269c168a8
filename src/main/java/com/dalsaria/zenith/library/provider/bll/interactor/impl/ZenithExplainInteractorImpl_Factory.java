package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import a.a.b_2;
import a.a.c;

/**
 * Builds a new ZenithExplainInteractorImpl on every get(). Its constructor already runs its own
 * component injection before the instance is passed to c.a with the members injector.
 */
public final class ZenithExplainInteractorImpl_Factory implements b_2<ZenithExplainInteractorImpl> {
  private final a.b_2<ZenithExplainInteractorImpl> zenithExplainInteractorImplMembersInjector;

  public ZenithExplainInteractorImpl_Factory(a.b_2<ZenithExplainInteractorImpl> zenithExplainInteractorImplMembersInjector) {  
    // This check runs only when the JVM has assertions enabled. Otherwise a null injector is
    // stored without complaint.
    assert zenithExplainInteractorImplMembersInjector != null;
    this.zenithExplainInteractorImplMembersInjector = zenithExplainInteractorImplMembersInjector;
  }

  @Override
  public ZenithExplainInteractorImpl get() {  
    return c.a(zenithExplainInteractorImplMembersInjector, new ZenithExplainInteractorImpl());
  }

  public static b_2<ZenithExplainInteractorImpl> create(a.b_2<ZenithExplainInteractorImpl> zenithExplainInteractorImplMembersInjector) {  
    return new ZenithExplainInteractorImpl_Factory(zenithExplainInteractorImplMembersInjector);
  }
}
