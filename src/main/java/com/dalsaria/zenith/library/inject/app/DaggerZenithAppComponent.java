/*
 * Implements ZenithAppComponent: the Builder takes a required ZenithAppModule, the constructor
 * wires the module's factory into a DoubleCheck provider, and providerGlobalInteractor reads from
 * that provider. The interactor is therefore created on the first call and the same instance is
 * returned afterwards.
 */
package com.dalsaria.zenith.library.inject.app;

import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithGlobalInteractor;

import javax.inject.Provider;

public final class DaggerZenithAppComponent implements ZenithAppComponent {
  private Provider<ZenithGlobalInteractor> providerGlobalInteractorProvider;

  private DaggerZenithAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck caches the first result of the factory and locks while creating it, which gives
    // the component its application scope.
    this.providerGlobalInteractorProvider =
        DoubleCheck.provider(
            ZenithAppModule_ProviderGlobalInteractorFactory.create(builder.zenithAppModule));
  }

  @Override
  public void inject(ZenithApplication application) {
    // The no-op injector sets nothing on the application.
    MembersInjectors.noOp().injectMembers(application);
  }

  @Override
  public ZenithGlobalInteractor providerGlobalInteractor() {
    return providerGlobalInteractorProvider.get();
  }

  public static final class Builder {
    private ZenithAppModule zenithAppModule;

    private Builder() {}

    public ZenithAppComponent build() {
      // build without a module throws here; zenithAppModule(null) already throws through
      // checkNotNull.
      if (zenithAppModule == null) {
        throw new IllegalStateException(ZenithAppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerZenithAppComponent(this);
    }

    public Builder zenithAppModule(ZenithAppModule zenithAppModule) {
      this.zenithAppModule = Preconditions.checkNotNull(zenithAppModule);
      return this;
    }
  }
}
