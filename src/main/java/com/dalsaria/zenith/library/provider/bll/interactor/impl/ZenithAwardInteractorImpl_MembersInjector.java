package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import a.b_2;

import com.wangjie.dal.request.a.c.c;

import javax.a.a_2;

/**
 * Sets xRequestCreator from the provider, calling get() once for each injection.
 */
public final class ZenithAwardInteractorImpl_MembersInjector implements b_2<ZenithAwardInteractorImpl> {

    private final a_2<c> xRequestCreatorProvider;

    public ZenithAwardInteractorImpl_MembersInjector(a_2<c> xRequestCreatorProvider) {
        // Only checked when assertions are enabled.
        assert xRequestCreatorProvider != null;
        this.xRequestCreatorProvider = xRequestCreatorProvider;
    }

    public static b_2<ZenithAwardInteractorImpl> create(a_2<c> xRequestCreatorProvider) {
        return new ZenithAwardInteractorImpl_MembersInjector(xRequestCreatorProvider);
    }

    @Override
    public void injectMembers(ZenithAwardInteractorImpl instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.xRequestCreator = this.xRequestCreatorProvider.get();
        }
    }

    /**
     * Skips the null check on instance that injectMembers has.
     */
    public static void injectXRequestCreator(ZenithAwardInteractorImpl instance, a_2<c> xRequestCreatorProvider) {
        instance.xRequestCreator = xRequestCreatorProvider.get();
    }
}
