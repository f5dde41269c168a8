package com.dalsaria.zenith.library.ui.online.view.onlineinfoview;

import a.b_2;

import javax.a.a_2;

/**
 * Injects the presenter field of ZenithOnLineInfoView from its provider.
 */
public final class ZenithOnLineInfoView_MembersInjector implements b_2<ZenithOnLineInfoView> {

    private final a_2<ZenithOnLineInfoPresenter> presenterProvider;

    public ZenithOnLineInfoView_MembersInjector(a_2<ZenithOnLineInfoPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static b_2<ZenithOnLineInfoView> create(a_2<ZenithOnLineInfoPresenter> presenterProvider) {
        return new ZenithOnLineInfoView_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ZenithOnLineInfoView instance) {
        // A null target is rejected before any provider call.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(
            ZenithOnLineInfoView instance, a_2<ZenithOnLineInfoPresenter> presenterProvider) {
        // Static form skips the null check, so instance must be non-null.
        instance.presenter = presenterProvider.get();
    }
}
