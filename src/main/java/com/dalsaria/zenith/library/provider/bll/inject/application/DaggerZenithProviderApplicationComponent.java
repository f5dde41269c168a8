/*
 * Builds the application-level object graph for the provider library. The Builder supplies a prefs
 * module, or a default one if none was given, and initialize wraps that module's ZenithPrefsHelper
 * factory in a single-instance provider. It then builds two members injectors on that same
 * provider. providerGlobalPrefsHelper hands out the helper directly, while the inject methods fill
 * the injectable members of ZenithGlobalInteractorImpl and ZenithDebugPanelInteractorImpl
 * instances from it. All wiring happens once in the constructor, so a component is ready as soon
 * as build returns.
 */
package com.dalsaria.zenith.library.provider.bll.inject.application;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.MembersInjector;

import com.dalsaria.zenith.library.provider.bll.inject.prefs.ZenithProviderApplicationPrefsModule;
import com.dalsaria.zenith.library.provider.bll.inject.prefs.ZenithProviderApplicationPrefsModule_ProviderGlobalPrefsHelperFactory;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithDebugPanelInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithDebugPanelInteractorImpl_MembersInjector;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithGlobalInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithGlobalInteractorImpl_MembersInjector;
import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;

import javax.inject.Provider;

public final class DaggerZenithProviderApplicationComponent implements ZenithProviderApplicationComponent {
  private Provider<ZenithPrefsHelper> providerGlobalPrefsHelperProvider;

  private MembersInjector<ZenithGlobalInteractorImpl> zenithGlobalInteractorImplMembersInjector;

  private MembersInjector<ZenithDebugPanelInteractorImpl> zenithDebugPanelInteractorImplMembersInjector;

  /**
   * All wiring runs before the instance is returned. The assert has effect only when Java
   * assertions are enabled.
   */
  private DaggerZenithProviderApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for builder().build(), so it always uses a default prefs module.
   */
  public static ZenithProviderApplicationComponent create() {
    return builder().build();
  }

  private void initialize(final Builder builder) {

    // The factory is wrapped by DoubleCheck.provider, so every call to providerGlobalPrefsHelper and every
    // injection shares one ZenithPrefsHelper.
    this.providerGlobalPrefsHelperProvider =
        DoubleCheck.provider(
            ZenithProviderApplicationPrefsModule_ProviderGlobalPrefsHelperFactory.create(
                builder.zenithProviderApplicationPrefsModule));

    // This must follow the provider assignment, because create captures the provider it is given.
    // Reversing the order would hand both injectors null.
    this.zenithGlobalInteractorImplMembersInjector =
        ZenithGlobalInteractorImpl_MembersInjector.create(providerGlobalPrefsHelperProvider);

    this.zenithDebugPanelInteractorImplMembersInjector =
        ZenithDebugPanelInteractorImpl_MembersInjector.create(providerGlobalPrefsHelperProvider);
  }

  @Override
  public ZenithPrefsHelper providerGlobalPrefsHelper() {
    return providerGlobalPrefsHelperProvider.get();
  }

  /**
   * This injects into an instance the caller already created; it never constructs one.
   */
  @Override
  public void inject(ZenithGlobalInteractorImpl zenithGlobalInteractorImpl) {
    zenithGlobalInteractorImplMembersInjector.injectMembers(zenithGlobalInteractorImpl);
  }

  @Override
  public void inject(ZenithDebugPanelInteractorImpl zenithDebugPanelInteractorImpl) {
    zenithDebugPanelInteractorImplMembersInjector.injectMembers(zenithDebugPanelInteractorImpl);
  }

  /**
   * Collects optional modules before build, and its setter returns the builder for chaining.
   */
  public static final class Builder {
    private ZenithProviderApplicationPrefsModule zenithProviderApplicationPrefsModule;

    private Builder() {}

    /**
     * A default module is created when none was set, so create() and an empty builder both work.
     */
    public ZenithProviderApplicationComponent build() {
      if (zenithProviderApplicationPrefsModule == null) {
        this.zenithProviderApplicationPrefsModule = new ZenithProviderApplicationPrefsModule();
      }
      return new DaggerZenithProviderApplicationComponent(this);
    }

    /**
     * Null is rejected by Preconditions.checkNotNull, which throws NullPointerException instead of
     * falling back to the default module.
     */
    public Builder zenithProviderApplicationPrefsModule(ZenithProviderApplicationPrefsModule zenithProviderApplicationPrefsModule) {
      this.zenithProviderApplicationPrefsModule = Preconditions.checkNotNull(zenithProviderApplicationPrefsModule);
      return this;
    }
  }
}
