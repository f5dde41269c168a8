/*
 * Dagger factory that adapts ZenithProviderUserNetworkModule to Factory<c>: create wraps a module,
 * and each get call forwards to providerXRequestCreator and rejects a null result.
 */
package com.dalsaria.zenith.library.provider.bll.inject.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.wangjie.dal.request.a.c.c;

/**
 * dagger2 代码,请勿弄乱;
 */
public final class ZenithProviderUserNetworkModule_ProviderXRequestCreatorFactory
    implements Factory<c> {
  private final ZenithProviderUserNetworkModule module;

  public ZenithProviderUserNetworkModule_ProviderXRequestCreatorFactory(
      ZenithProviderUserNetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public c get() {
    // Nothing is cached here, so every get reruns the module and returns a new c; a null return
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providerXRequestCreator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<c> create(
      ZenithProviderUserNetworkModule module) {
    return new ZenithProviderUserNetworkModule_ProviderXRequestCreatorFactory(module);
  }
}
