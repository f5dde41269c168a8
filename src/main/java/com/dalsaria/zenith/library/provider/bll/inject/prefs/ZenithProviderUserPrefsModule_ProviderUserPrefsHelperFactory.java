package com.dalsaria.zenith.library.provider.bll.inject.prefs;

import a.a.b_2;
import a.a.d;

import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;

/**
 * dagger2 代码,请勿弄乱;
 */
public final class ZenithProviderUserPrefsModule_ProviderUserPrefsHelperFactory
    implements b_2<ZenithPrefsHelper> {
  private final ZenithProviderUserPrefsModule module;

  public ZenithProviderUserPrefsModule_ProviderUserPrefsHelperFactory(
      ZenithProviderUserPrefsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ZenithPrefsHelper get() {
    return d.a(
        module.providerUserPrefsHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creates a factory bound to the given module.
   */
  public static b_2<ZenithPrefsHelper>
      create(ZenithProviderUserPrefsModule module) {
    return new ZenithProviderUserPrefsModule_ProviderUserPrefsHelperFactory(module);
  }
}
