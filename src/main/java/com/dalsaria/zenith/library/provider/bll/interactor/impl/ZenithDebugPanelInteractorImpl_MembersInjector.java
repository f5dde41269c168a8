/*
 * Dagger MembersInjector that assigns ZenithDebugPanelInteractorImpl.globalPrefsHelper from a
 * Provider stored at construction. injectMembers throws a NullPointerException for a null instance
 * and otherwise calls get() each time, so whether the helper is shared depends on the provider's
 * scope. The static injectGlobalPrefsHelper does the same assignment with a provider passed in,
 * and without the null check.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import dagger.MembersInjector;

import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;

import javax.inject.Provider;

public final class ZenithDebugPanelInteractorImpl_MembersInjector implements MembersInjector<ZenithDebugPanelInteractorImpl> {

    private final Provider<ZenithPrefsHelper> globalPrefsHelperProvider;

    public ZenithDebugPanelInteractorImpl_MembersInjector(Provider<ZenithPrefsHelper> globalPrefsHelperProvider) {
        // Checked only when assertions are enabled; otherwise a null provider surfaces later, when
        // get() is called.
        assert globalPrefsHelperProvider != null;
        this.globalPrefsHelperProvider = globalPrefsHelperProvider;
    }

    public static MembersInjector<ZenithDebugPanelInteractorImpl> create(Provider<ZenithPrefsHelper> globalPrefsHelperProvider) {
        return new ZenithDebugPanelInteractorImpl_MembersInjector(globalPrefsHelperProvider);
    }

    @Override
    public void injectMembers(ZenithDebugPanelInteractorImpl instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.globalPrefsHelper = this.globalPrefsHelperProvider.get();
        }
    }

    /**
     * With a null instance this fails on the field write instead of throwing the explicit message
     * that injectMembers uses.
     */
    public static void injectGlobalPrefsHelper(ZenithDebugPanelInteractorImpl instance, Provider<ZenithPrefsHelper> globalPrefsHelperProvider) {
        instance.globalPrefsHelper = globalPrefsHelperProvider.get();
    }
}
