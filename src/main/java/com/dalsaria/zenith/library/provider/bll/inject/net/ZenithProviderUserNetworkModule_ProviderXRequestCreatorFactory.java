package com.dalsaria.zenith.library.provider.bll.inject.net;

import a.a.b_2;
import a.a.d;

import com.wangjie.dal.request.a.c.c;

/**
 * dagger2 代码,请勿弄乱;
 */
public final class ZenithProviderUserNetworkModule_ProviderXRequestCreatorFactory
    implements b_2<c> {
  private final ZenithProviderUserNetworkModule module;

  /**
   * The module must not be null; the assert only runs when assertions are enabled.
   */
  public ZenithProviderUserNetworkModule_ProviderXRequestCreatorFactory(
      ZenithProviderUserNetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public c get() {
    return d.a(
        module.providerXRequestCreator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creates a factory bound to the given module.
   */
  public static b_2<c> create(
      ZenithProviderUserNetworkModule module) {
    return new ZenithProviderUserNetworkModule_ProviderXRequestCreatorFactory(module);
  }
}
