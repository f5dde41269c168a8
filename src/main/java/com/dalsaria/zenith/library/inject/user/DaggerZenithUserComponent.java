/*
 * Implements ZenithUserComponent on top of Dagger's runtime helpers. A Builder collects a required
 * ZenithAppComponent and an optional ZenithInteractorModule, and the private constructor passes
 * that builder to initialize, which creates one provider per interactor. Ten interactors come from
 * ZenithInteractorModule factories wrapped in DoubleCheck, so each is built on the first call of
 * its accessor and the same instance is returned afterwards for this component's lifetime. The
 * global interactor is instead fetched from the app component on every call. Every accessor only
 * calls get() on its field, so initialize must run before any accessor, which the constructor
 * ensures.
 */
package com.dalsaria.zenith.library.inject.user;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.inject.app.ZenithAppComponent;
import com.dalsaria.zenith.library.inject.modules.ZenithInteractorModule;
import com.dalsaria.zenith.library.inject.modules.ZenithInteractorModule_ProviderAwardInteractorFactory;
import com.dalsaria.zenith.library.inject.modules.ZenithInteractorModule_ProviderDebugPanelInteractorFactory;
import com.dalsaria.zenith.library.inject.modules.ZenithInteractorModule_ProviderExplainInteractorFactory;
import com.dalsaria.zenith.library.inject.modules.ZenithInteractorModule_ProviderMainConfigInteractorFactory;
import com.dalsaria.zenith.library.inject.modules.ZenithInteractorModule_ProviderOnLineInteractorFactory;
import com.dalsaria.zenith.library.inject.modules.ZenithInteractorModule_ProviderRankingInteractorFactory;
import com.dalsaria.zenith.library.inject.modules.ZenithInteractorModule_ProviderSplashInteractorFactory;
import com.dalsaria.zenith.library.inject.modules.ZenithInteractorModule_ProviderUserInteractorFactory;
import com.dalsaria.zenith.library.inject.modules.ZenithInteractorModule_ProviderZenithNewbieInteractorFactory;
import com.dalsaria.zenith.library.inject.modules.ZenithInteractorModule_ZenithAnalyticsInteractorFactory;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithAnalyticsInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithAwardInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithDebugPanelInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithExplainInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithGlobalInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithMainConfigInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithNewbieInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithRankingInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithSplashInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerZenithUserComponent implements ZenithUserComponent {
  /**
   * Not wrapped in DoubleCheck, unlike the other fields: each get() goes back to the app
   * component, so how long the object lives is decided there.
   */
  private Provider<ZenithGlobalInteractor> providerGlobalInteractorProvider;

  private Provider<ZenithUserInteractor> providerUserInteractorProvider;

  private Provider<ZenithOnLineInteractor> providerOnLineInteractorProvider;

  private Provider<ZenithSplashInteractor> providerSplashInteractorProvider;

  private Provider<ZenithExplainInteractor> providerExplainInteractorProvider;

  private Provider<ZenithRankingInteractor> providerRankingInteractorProvider;

  private Provider<ZenithAwardInteractor> providerAwardInteractorProvider;

  private Provider<ZenithDebugPanelInteractor> providerDebugPanelInteractorProvider;

  private Provider<ZenithMainConfigInteractor> providerMainConfigInteractorProvider;

  private Provider<ZenithNewbieInteractor> providerZenithNewbieInteractorProvider;

  private Provider<ZenithAnalyticsInteractor> ZenithAnalyticsInteractorProvider;

  /**
   * Only Builder.build calls this, and only after it has put a module in place and confirmed the
   * app component is set.
   */
  private DaggerZenithUserComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * No provider depends on another, so the order of these assignments does not matter. Every
   * module factory reads the same builder.zenithInteractorModule, so a module passed to the
   * builder supplies all ten module-backed interactors.
   */
  private void initialize(final Builder builder) {

    // Holds the app component reference; a null one cannot reach this point because build throws
    // first.
    this.providerGlobalInteractorProvider =
        new GlobalInteractorProvider(builder.zenithAppComponent);

    // DoubleCheck makes the module method run at most once per component, e.g. two calls to
    // providerUserInteractor return the identical object, even when they come from different
    // threads.
    this.providerUserInteractorProvider =
        DoubleCheck.provider(
            ZenithInteractorModule_ProviderUserInteractorFactory.create(
                builder.zenithInteractorModule));

    this.providerOnLineInteractorProvider =
        DoubleCheck.provider(
            ZenithInteractorModule_ProviderOnLineInteractorFactory.create(
                builder.zenithInteractorModule));

    this.providerSplashInteractorProvider =
        DoubleCheck.provider(
            ZenithInteractorModule_ProviderSplashInteractorFactory.create(
                builder.zenithInteractorModule));

    this.providerExplainInteractorProvider =
        DoubleCheck.provider(
            ZenithInteractorModule_ProviderExplainInteractorFactory.create(
                builder.zenithInteractorModule));

    this.providerRankingInteractorProvider =
        DoubleCheck.provider(
            ZenithInteractorModule_ProviderRankingInteractorFactory.create(
                builder.zenithInteractorModule));

    this.providerAwardInteractorProvider =
        DoubleCheck.provider(
            ZenithInteractorModule_ProviderAwardInteractorFactory.create(
                builder.zenithInteractorModule));

    this.providerDebugPanelInteractorProvider =
        DoubleCheck.provider(
            ZenithInteractorModule_ProviderDebugPanelInteractorFactory.create(
                builder.zenithInteractorModule));

    this.providerMainConfigInteractorProvider =
        DoubleCheck.provider(
            ZenithInteractorModule_ProviderMainConfigInteractorFactory.create(
                builder.zenithInteractorModule));

    this.providerZenithNewbieInteractorProvider =
        DoubleCheck.provider(
            ZenithInteractorModule_ProviderZenithNewbieInteractorFactory.create(
                builder.zenithInteractorModule));

    this.ZenithAnalyticsInteractorProvider =
        DoubleCheck.provider(
            ZenithInteractorModule_ZenithAnalyticsInteractorFactory.create(
                builder.zenithInteractorModule));
  }

  /**
   * The accessor name differs from the app component's providerGlobalInteractor; each call goes
   * through GlobalInteractorProvider and so back to the app component.
   */
  @Override
  public ZenithGlobalInteractor providerGlobalPrefsInteractor() {
    return providerGlobalInteractorProvider.get();
  }

  @Override
  public ZenithUserInteractor providerUserInteractor() {
    return providerUserInteractorProvider.get();
  }

  @Override
  public ZenithOnLineInteractor providerOnLineInteractor() {
    return providerOnLineInteractorProvider.get();
  }

  @Override
  public ZenithSplashInteractor providerSplashInteractor() {
    return providerSplashInteractorProvider.get();
  }

  @Override
  public ZenithExplainInteractor providerExplainInteractor() {
    return providerExplainInteractorProvider.get();
  }

  @Override
  public ZenithRankingInteractor providerRankingInteractor() {
    return providerRankingInteractorProvider.get();
  }

  @Override
  public ZenithAwardInteractor providerAwardInteractor() {
    return providerAwardInteractorProvider.get();
  }

  @Override
  public ZenithDebugPanelInteractor providerDebugPanelInteractor() {
    return providerDebugPanelInteractorProvider.get();
  }

  @Override
  public ZenithMainConfigInteractor providerMainConfigInteractor() {
    return providerMainConfigInteractorProvider.get();
  }

  @Override
  public ZenithNewbieInteractor providerZenithNewbieInteractor() {
    return providerZenithNewbieInteractorProvider.get();
  }

  @Override
  public ZenithAnalyticsInteractor providerZenithAnalyticsInteractor() {
    return ZenithAnalyticsInteractorProvider.get();
  }

  /**
   * Set zenithAppComponent before calling build; zenithInteractorModule may be left unset and is
   * then created by default.
   */
  public static final class Builder {
    private ZenithInteractorModule zenithInteractorModule;

    private ZenithAppComponent zenithAppComponent;

    private Builder() {}

    /**
     * Fills in a default ZenithInteractorModule before checking the app component, then fails
     * fast: builder().build() with no app component throws IllegalStateException whose message
     * names ZenithAppComponent.
     */
    public ZenithUserComponent build() {
      if (zenithInteractorModule == null) {
        this.zenithInteractorModule = new ZenithInteractorModule();
      }
      if (zenithAppComponent == null) {
        throw new IllegalStateException(
            ZenithAppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerZenithUserComponent(this);
    }

    /**
     * Accepts a ZenithUserModule for callers that still pass one: a null argument throws, but the
     * argument is not stored, so it has no effect on the built component.
     */
    @Deprecated
    public Builder zenithUserModule(ZenithUserModule zenithUserModule) {
      Preconditions.checkNotNull(zenithUserModule);
      return this;
    }

    /**
     * Passing null throws NullPointerException here rather than falling back to the default; to
     * get the default module, leave this uncalled.
     */
    public Builder zenithInteractorModule(ZenithInteractorModule zenithInteractorModule) {
      this.zenithInteractorModule = Preconditions.checkNotNull(zenithInteractorModule);
      return this;
    }

    /**
     * Required before build; a null argument throws NullPointerException at once, not later in
     * build.
     */
    public Builder zenithAppComponent(ZenithAppComponent zenithAppComponent) {
      this.zenithAppComponent = Preconditions.checkNotNull(zenithAppComponent);
      return this;
    }
  }

  /**
   * Adapts the app component's accessor to the Provider interface, so the global interactor can be
   * held like the other bindings.
   */
  private static class GlobalInteractorProvider implements Provider<ZenithGlobalInteractor> {
    private final ZenithAppComponent zenithAppComponent;

    GlobalInteractorProvider(ZenithAppComponent zenithAppComponent) {
      this.zenithAppComponent = zenithAppComponent;
    }

    @Override
    public ZenithGlobalInteractor get() {
      // A null from the app component becomes a NullPointerException with this message instead of
      // being handed to the caller.
      return Preconditions.checkNotNull(
          zenithAppComponent.providerGlobalInteractor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
