package com.dalsaria.zenith.library.ui.newbieexperience;

import a.a.b_2;
import a.a.c;

import javax.a.a_2;

/**
 * Creates the presenter with its viewer and then fills its injected fields through the members
 * injector.
 */
@SuppressWarnings({
    "rawtypes",
    "unchecked"
})
public final class ZenithNewbiePresenter_Factory
    implements b_2<ZenithNewbiePresenter> {
  private final a.b_2<ZenithNewbiePresenter>
      zenithNewbiePresenterMembersInjector;

  private final a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider;

  public ZenithNewbiePresenter_Factory(
      a.b_2<ZenithNewbiePresenter>
          zenithNewbiePresenterMembersInjector,
      a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
    // These are Java asserts, so they only run when assertions are enabled. Otherwise a null is
    // stored and fails later, in get().
    assert zenithNewbiePresenterMembersInjector != null;
    this.zenithNewbiePresenterMembersInjector = zenithNewbiePresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public ZenithNewbiePresenter get() {
    // The constructor runs before the fields are injected. The interactors are therefore still
    // null inside the constructor and must not be used there.
    return c.a(
        zenithNewbiePresenterMembersInjector,
        new ZenithNewbiePresenter(viewerProvider.get()));
  }

  public static b_2<ZenithNewbiePresenter> create(
      a.b_2<ZenithNewbiePresenter>
          zenithNewbiePresenterMembersInjector,
      a_2<com.dalsaria.mvparchitecture.c.a_2> viewerProvider) {
    return new ZenithNewbiePresenter_Factory(
        zenithNewbiePresenterMembersInjector, viewerProvider);
  }
}
