/*
 * Adapts ZenithAppModule.providerGlobalInteractor to the Factory interface so the component can
 * wrap it in a caching provider; each get calls the module again.
 */
package com.dalsaria.zenith.library.inject.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithGlobalInteractor;

public final class ZenithAppModule_ProviderGlobalInteractorFactory
        implements Factory<ZenithGlobalInteractor> {
  private final ZenithAppModule module;

  public ZenithAppModule_ProviderGlobalInteractorFactory(ZenithAppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ZenithGlobalInteractor get() {
    // A null from the module throws a NullPointerException with this message instead of being
    // handed out.
    return Preconditions.checkNotNull(
        module.providerGlobalInteractor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ZenithGlobalInteractor> create(ZenithAppModule module) {
    return new ZenithAppModule_ProviderGlobalInteractorFactory(module);
  }

  /** Proxies {@link ZenithAppModule#providerGlobalInteractor()}. */
  public static ZenithGlobalInteractor proxyProviderGlobalInteractor(ZenithAppModule instance) {
    // Unlike get, this static path returns the module's result without a null check.
    return instance.providerGlobalInteractor();
  }
}
