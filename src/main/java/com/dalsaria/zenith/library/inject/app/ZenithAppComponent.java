/*
 * Declares the application-scoped component, which accepts the application for injection and hands
 * out the shared ZenithGlobalInteractor.
 */
package com.dalsaria.zenith.library.inject.app;

import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.inject.scope.Zenith_Scope_Application;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithGlobalInteractor;

@Zenith_Scope_Application
public interface ZenithAppComponent {
    void inject(ZenithApplication application);

    ZenithGlobalInteractor providerGlobalInteractor();
}
