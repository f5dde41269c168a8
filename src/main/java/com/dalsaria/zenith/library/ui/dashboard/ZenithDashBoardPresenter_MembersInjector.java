/*
 * Fills the five package-private interactor fields of ZenithDashBoardPresenter from their
 * Providers. injectMembers sets all five in one pass, and ZenithDashBoardPresenter_Factory calls
 * it right after constructing a presenter. Each static inject method sets just one field from the
 * provider it is given. Every assignment calls Provider.get() at injection time, so the stored
 * object is whatever that provider returns at that moment.
 */
package com.dalsaria.zenith.library.ui.dashboard;

import dagger.MembersInjector;

import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithGlobalInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithMainConfigInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithRankingInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;

import javax.inject.Provider;

public final class ZenithDashBoardPresenter_MembersInjector
    implements MembersInjector<ZenithDashBoardPresenter> {
  /**
   * One provider is kept per presenter field for the injector's lifetime; each is queried anew for
   * every presenter injected.
   */
  private final Provider<ZenithUserInteractor> userInteractorProvider;

  private final Provider<ZenithMainConfigInteractor> mainConfigInteractorProvider;

  private final Provider<ZenithRankingInteractor> rankingInteractorProvider;

  private final Provider<ZenithOnLineInteractor> onLineInteractorProvider;

  private final Provider<ZenithGlobalInteractor> globalInteractorProvider;

  public ZenithDashBoardPresenter_MembersInjector(
      Provider<ZenithUserInteractor> userInteractorProvider,
      Provider<ZenithMainConfigInteractor> mainConfigInteractorProvider,
      Provider<ZenithRankingInteractor> rankingInteractorProvider,
      Provider<ZenithOnLineInteractor> onLineInteractorProvider,
      Provider<ZenithGlobalInteractor> globalInteractorProvider) {
    // Null providers are caught here only when assertions are enabled; otherwise the
    // NullPointerException surfaces later, inside injectMembers.
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
    assert mainConfigInteractorProvider != null;
    this.mainConfigInteractorProvider = mainConfigInteractorProvider;
    assert rankingInteractorProvider != null;
    this.rankingInteractorProvider = rankingInteractorProvider;
    assert onLineInteractorProvider != null;
    this.onLineInteractorProvider = onLineInteractorProvider;
    assert globalInteractorProvider != null;
    this.globalInteractorProvider = globalInteractorProvider;
  }

  public static MembersInjector<ZenithDashBoardPresenter> create(
      Provider<ZenithUserInteractor> userInteractorProvider,
      Provider<ZenithMainConfigInteractor> mainConfigInteractorProvider,
      Provider<ZenithRankingInteractor> rankingInteractorProvider,
      Provider<ZenithOnLineInteractor> onLineInteractorProvider,
      Provider<ZenithGlobalInteractor> globalInteractorProvider) {
    // Creates a fresh injector on each call; nothing is cached between calls.
    return new ZenithDashBoardPresenter_MembersInjector(
        userInteractorProvider,
        mainConfigInteractorProvider,
        rankingInteractorProvider,
        onLineInteractorProvider,
        globalInteractorProvider);
  }

  @Override
  public void injectMembers(ZenithDashBoardPresenter instance) {
    // A null presenter is rejected with an explicit NullPointerException before any provider is
    // queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is queried once per call, in field declaration order; injecting the same
    // presenter twice replaces all five fields with the providers' newest results.
    instance.userInteractor = userInteractorProvider.get();
    instance.mainConfigInteractor = mainConfigInteractorProvider.get();
    instance.rankingInteractor = rankingInteractorProvider.get();
    instance.onLineInteractor = onLineInteractorProvider.get();
    instance.globalInteractor = globalInteractorProvider.get();
  }

  /**
   * These static setters skip the null check that injectMembers makes, so a null instance fails
   * with a plain NullPointerException at the assignment.
   */
  public static void injectUserInteractor(
      ZenithDashBoardPresenter instance, Provider<ZenithUserInteractor> userInteractorProvider) {
    instance.userInteractor = userInteractorProvider.get();
  }

  public static void injectMainConfigInteractor(
      ZenithDashBoardPresenter instance,
      Provider<ZenithMainConfigInteractor> mainConfigInteractorProvider) {
    instance.mainConfigInteractor = mainConfigInteractorProvider.get();
  }

  public static void injectRankingInteractor(
      ZenithDashBoardPresenter instance,
      Provider<ZenithRankingInteractor> rankingInteractorProvider) {
    instance.rankingInteractor = rankingInteractorProvider.get();
  }

  public static void injectOnLineInteractor(
      ZenithDashBoardPresenter instance,
      Provider<ZenithOnLineInteractor> onLineInteractorProvider) {
    instance.onLineInteractor = onLineInteractorProvider.get();
  }

  public static void injectGlobalInteractor(
      ZenithDashBoardPresenter instance,
      Provider<ZenithGlobalInteractor> globalInteractorProvider) {
    instance.globalInteractor = globalInteractorProvider.get();
  }
}
