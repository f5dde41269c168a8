/*
 * Supplies ZenithGlobalInteractor to the component; each call to providerGlobalInteractor builds a
 * new ZenithGlobalInteractorImpl, and reuse of a single instance comes from the component's
 * DoubleCheck provider, not from this method.
 */
package com.dalsaria.zenith.library.inject.app;

import com.dalsaria.zenith.library.application.ZenithApplication;
import com.dalsaria.zenith.library.inject.scope.Zenith_Scope_Application;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithGlobalInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithGlobalInteractorImpl;

public class ZenithAppModule {

    private ZenithApplication application;

    public ZenithAppModule(ZenithApplication application) {
        this.application = application;
    }

    @Zenith_Scope_Application
    ZenithGlobalInteractor providerGlobalInteractor() {
        return new ZenithGlobalInteractorImpl();
    }
}
