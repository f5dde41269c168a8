package com.dalsaria.zenith.library.ui.online.view.onlinescoreview;

import a.b_2;

import javax.a.a_2;

public final class ZenithOnLineWinnerView_MembersInjector
        implements b_2<ZenithOnLineWinnerView> {

    private final a_2<ZenithOnLineScorePresenter> presenterProvider;

    public ZenithOnLineWinnerView_MembersInjector(
            a_2<ZenithOnLineScorePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static b_2<ZenithOnLineWinnerView> create(
            a_2<ZenithOnLineScorePresenter> presenterProvider) {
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
            ZenithOnLineWinnerView instance, a_2<ZenithOnLineScorePresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
