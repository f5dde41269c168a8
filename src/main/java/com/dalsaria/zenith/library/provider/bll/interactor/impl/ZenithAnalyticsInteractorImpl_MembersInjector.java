/*
 * Dagger MembersInjector that fills the xRequestCreator field of ZenithAnalyticsInteractorImpl
 * from a Provider. The provider is stored once at construction, and injectMembers calls get() on
 * each injection. Whether instances share one creator therefore depends on the provider's scope.
 * The static injectXRequestCreator sets the same field without the null check.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import dagger.MembersInjector;

import com.wangjie.dal.request.a.c.c;

import javax.inject.Provider;

public final class ZenithAnalyticsInteractorImpl_MembersInjector implements MembersInjector<ZenithAnalyticsInteractorImpl> {

    private final Provider<c> xRequestCreatorProvider;

    public ZenithAnalyticsInteractorImpl_MembersInjector(Provider<c> xRequestCreatorProvider) {
        // A Java assert runs only when assertions are enabled; otherwise a null provider gets
        // through until get() is called.
        assert xRequestCreatorProvider != null;
        this.xRequestCreatorProvider = xRequestCreatorProvider;
    }

    public static MembersInjector<ZenithAnalyticsInteractorImpl> create(Provider<c> xRequestCreatorProvider) {
        return new ZenithAnalyticsInteractorImpl_MembersInjector(xRequestCreatorProvider);
    }

    @Override
    public void injectMembers(ZenithAnalyticsInteractorImpl instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.xRequestCreator = this.xRequestCreatorProvider.get();
        }
    }

    /**
     * Unlike injectMembers, this skips the null check on instance and uses the provider passed in
     * rather than the stored one, so a null instance fails on the field write.
     */
    public static void injectXRequestCreator(ZenithAnalyticsInteractorImpl instance, Provider<c> xRequestCreatorProvider) {
        instance.xRequestCreator = xRequestCreatorProvider.get();
    }
}
