package com.dalsaria.zenith.library.ui.online.view.onlinescoreview;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZenithOnLineWinnerView_MembersInjector
        implements MembersInjector<ZenithOnLineWinnerView> {

    private final Provider<ZenithOnLineScorePresenter> presenterProvider;

    public ZenithOnLineWinnerView_MembersInjector(
            Provider<ZenithOnLineScorePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ZenithOnLineWinnerView> create(
            Provider<ZenithOnLineScorePresenter> presenterProvider) {
        return new ZenithOnLineWinnerView_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ZenithOnLineWinnerView instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(
            ZenithOnLineWinnerView instance, Provider<ZenithOnLineScorePresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
