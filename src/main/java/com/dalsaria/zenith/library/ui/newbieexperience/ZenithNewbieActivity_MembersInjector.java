/*
 * Sets the package-private presenter field of ZenithNewbieActivity from a Dagger provider. This
 * happens either through injectMembers on an instance or through the static injectPresenter with a
 * provider passed in.
 */
package com.dalsaria.zenith.library.ui.newbieexperience;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected presenter of ZenithNewbieActivity (the newbie practice screen) from its provider.
 */
public final class ZenithNewbieActivity_MembersInjector implements MembersInjector<ZenithNewbieActivity> {
  private final Provider<ZenithNewbiePresenter> presenterProvider;

  public ZenithNewbieActivity_MembersInjector(Provider<ZenithNewbiePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ZenithNewbieActivity> create(Provider<ZenithNewbiePresenter> presenterProvider) {
    return new ZenithNewbieActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ZenithNewbieActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One get() per injection, so the provider's scope decides whether screens share a presenter.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Skips the null check of injectMembers, so a null instance fails at the assignment.
   */
  public static void injectPresenter(ZenithNewbieActivity instance, Provider<ZenithNewbiePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
