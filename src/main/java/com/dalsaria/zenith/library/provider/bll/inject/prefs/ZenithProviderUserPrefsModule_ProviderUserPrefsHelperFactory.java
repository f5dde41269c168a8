/*
 * Dagger factory for ZenithProviderUserPrefsModule: get forwards to providerUserPrefsHelper and
 * throws on a null result.
 */
package com.dalsaria.zenith.library.provider.bll.inject.prefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;

/**
 * dagger2 代码,请勿弄乱;
 */
public final class ZenithProviderUserPrefsModule_ProviderUserPrefsHelperFactory
    implements Factory<ZenithPrefsHelper> {
  private final ZenithProviderUserPrefsModule module;

  public ZenithProviderUserPrefsModule_ProviderUserPrefsHelperFactory(
      ZenithProviderUserPrefsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ZenithPrefsHelper get() {
    // Each get reruns the module, which reads the user id again and builds a new helper; this
    // factory caches nothing.
    return Preconditions.checkNotNull(
        module.providerUserPrefsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ZenithPrefsHelper>
      create(ZenithProviderUserPrefsModule module) {
    // Works like the constructor, but returns the factory typed as Factory<ZenithPrefsHelper>.
    return new ZenithProviderUserPrefsModule_ProviderUserPrefsHelperFactory(module);
  }
}
