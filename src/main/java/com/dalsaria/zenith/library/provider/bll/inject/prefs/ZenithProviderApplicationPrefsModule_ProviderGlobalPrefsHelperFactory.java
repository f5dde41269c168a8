/*
 * Dagger factory wrapping ZenithProviderApplicationPrefsModule: create stores the module, and get
 * forwards to providerGlobalPrefsHelper and refuses a null result.
 */
package com.dalsaria.zenith.library.provider.bll.inject.prefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;

/**
 * dagger2 代码,请勿弄乱;
 */
public final class ZenithProviderApplicationPrefsModule_ProviderGlobalPrefsHelperFactory
    implements Factory<ZenithPrefsHelper> {
  private final ZenithProviderApplicationPrefsModule module;

  public ZenithProviderApplicationPrefsModule_ProviderGlobalPrefsHelperFactory(
      ZenithProviderApplicationPrefsModule module) {
    // This is a Java assert, so a null module is caught here only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public ZenithPrefsHelper get() {
    // This factory keeps no instance, so each call builds a new helper through the module; a null
    // result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providerGlobalPrefsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ZenithPrefsHelper>
      create(ZenithProviderApplicationPrefsModule module) {
    return new ZenithProviderApplicationPrefsModule_ProviderGlobalPrefsHelperFactory(module);
  }
}
