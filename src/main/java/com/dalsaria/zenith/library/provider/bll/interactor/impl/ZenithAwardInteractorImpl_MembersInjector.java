/*
 * Dagger MembersInjector that assigns ZenithAwardInteractorImpl.xRequestCreator from a Provider
 * held since construction. injectMembers rejects a null instance with a NullPointerException and
 * calls get() on each injection. The static injectXRequestCreator does the same assignment with a
 * provider passed in, and without that check.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import dagger.MembersInjector;

import com.wangjie.dal.request.a.c.c;

import javax.inject.Provider;

public final class ZenithAwardInteractorImpl_MembersInjector implements MembersInjector<ZenithAwardInteractorImpl> {

    private final Provider<c> xRequestCreatorProvider;

    public ZenithAwardInteractorImpl_MembersInjector(Provider<c> xRequestCreatorProvider) {
        // Checked only when assertions are enabled, so a null provider may otherwise pass until
        // get() is called.
        assert xRequestCreatorProvider != null;
        this.xRequestCreatorProvider = xRequestCreatorProvider;
    }

    public static MembersInjector<ZenithAwardInteractorImpl> create(Provider<c> xRequestCreatorProvider) {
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

    public static void injectXRequestCreator(ZenithAwardInteractorImpl instance, Provider<c> xRequestCreatorProvider) {
        instance.xRequestCreator = xRequestCreatorProvider.get();
    }
}
