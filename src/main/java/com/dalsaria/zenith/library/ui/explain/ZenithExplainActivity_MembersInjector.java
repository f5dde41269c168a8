/*
 * Sets the package-private presenter field of ZenithExplainActivity from a Dagger provider. This
 * can happen through injectMembers on an instance or through the static injectPresenter with a
 * provider given by the caller.
 */
package com.dalsaria.zenith.library.ui.explain;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of ZenithExplainActivity from their providers.
 */
public final class ZenithExplainActivity_MembersInjector implements MembersInjector<ZenithExplainActivity> {
  private final Provider<ZenithExplainPresenter> presenterProvider;

  public ZenithExplainActivity_MembersInjector(Provider<ZenithExplainPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ZenithExplainActivity> create(Provider<ZenithExplainPresenter> presenterProvider) {
    return new ZenithExplainActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ZenithExplainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One get() per injection, so the provider's scope decides whether activities share a
    // presenter.
    instance.presenter = presenterProvider.get();
  }

  /**
   * No null check on instance, unlike injectMembers.
   */
  public static void injectPresenter(ZenithExplainActivity instance, Provider<ZenithExplainPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
