/*
 * Declares what the application-scoped component exposes: a getter for the shared
 * ZenithPrefsHelper, and two inject methods that fill an existing interactor's members.
 * DaggerZenithProviderApplicationComponent implements it.
 */
package com.dalsaria.zenith.library.provider.bll.inject.application;

import com.dalsaria.zenith.library.provider.bll.inject.scope.Zenith_Provider_Scope_Application;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithDebugPanelInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithGlobalInteractorImpl;
import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;

@Zenith_Provider_Scope_Application
public interface ZenithProviderApplicationComponent {

    ZenithPrefsHelper providerGlobalPrefsHelper();

    void inject(ZenithGlobalInteractorImpl zenithGlobalInteractor);
    void inject(ZenithDebugPanelInteractorImpl zenithDebugPanelInteractor);


}
