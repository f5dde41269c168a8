/*
 * Keeps the production-environment flag in preferences under one fixed key. The helper comes from
 * the application component rather than the user interactor component used by the network
 * interactors.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import com.dalsaria.zenith.library.provider.bll.interactor.base.ZenithBaseInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithDebugPanelInteractor;
import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;

public class ZenithDebugPanelInteractorImpl extends ZenithBaseInteractor implements ZenithDebugPanelInteractor {

    private static final String PREFS_GLOBAL_IS_PROD_ENV = "PREFS_GLOBAL_IS_PROD_ENV";

    ZenithPrefsHelper globalPrefsHelper;

    public ZenithDebugPanelInteractorImpl() {
        getProviderApplicationComponent().inject(this);
    }

    @Override
    public boolean isProdEnvSync() {
        // When nothing has been saved, the default of true means the production environment is
        // assumed.
        return globalPrefsHelper.getBoolean(PREFS_GLOBAL_IS_PROD_ENV, true);
    }

    @Override
    public void saveProdEnvSync(boolean prodEnv) {
        // commit() is called right after putBoolean; without it the changed value is not written.
        globalPrefsHelper.putBoolean(PREFS_GLOBAL_IS_PROD_ENV, prodEnv).commit();
    }
}
