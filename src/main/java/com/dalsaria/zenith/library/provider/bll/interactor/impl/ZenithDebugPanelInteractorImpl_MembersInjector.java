package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import a.b_2;

import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;

import javax.a.a_2;

/**
 * Sets globalPrefsHelper from the provider, calling get() once for each injection.
 */
public final class ZenithDebugPanelInteractorImpl_MembersInjector implements b_2<ZenithDebugPanelInteractorImpl> {

    private final a_2<ZenithPrefsHelper> globalPrefsHelperProvider;

    public ZenithDebugPanelInteractorImpl_MembersInjector(a_2<ZenithPrefsHelper> globalPrefsHelperProvider) {
        // When assertions are off, a null provider only fails at injectMembers.
        assert globalPrefsHelperProvider != null;
        this.globalPrefsHelperProvider = globalPrefsHelperProvider;
    }

    public static b_2<ZenithDebugPanelInteractorImpl> create(a_2<ZenithPrefsHelper> globalPrefsHelperProvider) {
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
     * Unlike injectMembers, a null instance here throws at the field write, with no message.
     */
    public static void injectGlobalPrefsHelper(ZenithDebugPanelInteractorImpl instance, a_2<ZenithPrefsHelper> globalPrefsHelperProvider) {
        instance.globalPrefsHelper = globalPrefsHelperProvider.get();
    }
}
