/*
 * Supplies the user-scoped interactors, ten in all, each returned behind its contract interface as
 * a newly built implementation. The methods take no arguments, share no state and need no call
 * order, and the module holds no fields. Each method has a matching factory class that wraps a
 * module instance and calls that method from its get(), rejecting a null result. Every method
 * carries the Zenith_Scope_User annotation, but the bodies keep no reference to what they build,
 * so any reuse of one instance has to come from whatever holds the result.
 */
package com.dalsaria.zenith.library.inject.modules;

import com.dalsaria.zenith.library.inject.scope.Zenith_Scope_User;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithAnalyticsInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithAwardInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithDebugPanelInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithExplainInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithMainConfigInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithNewbieInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithOnLineInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithRankingInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithSplashInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithUserInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithAnalyticsInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithAwardInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithDebugPanelInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithExplainInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithMainConfigInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithNewbieInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithOnLineInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithRankingInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithSplashInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithUserInteractorImpl;

/**
 * Needs no constructor arguments and holds no state, so one plain instance can back all ten
 * factories at the same time.
 */
public class ZenithInteractorModule {

    /**
     * Builds a new user interactor on every call; the methods below follow the same pattern, and
     * each must return a non-null object because its factory's get() throws on null.
     */
    @Zenith_Scope_User
    public ZenithUserInteractor providerUserInteractor() {
        return new ZenithUserInteractorImpl();
    }

    @Zenith_Scope_User
    public ZenithOnLineInteractor providerOnLineInteractor() {
        return new ZenithOnLineInteractorImpl();
    }

    @Zenith_Scope_User
    public ZenithSplashInteractor providerSplashInteractor() {
        return new ZenithSplashInteractorImpl();
    }

    @Zenith_Scope_User
    public ZenithExplainInteractor providerExplainInteractor() {
        return new ZenithExplainInteractorImpl();
    }

    @Zenith_Scope_User
    public ZenithRankingInteractor providerRankingInteractor() {
        return new ZenithRankingInteractorImpl();
    }

    @Zenith_Scope_User
    public ZenithAwardInteractor providerAwardInteractor() {
        return new ZenithAwardInteractorImpl();
    }

    @Zenith_Scope_User
    public ZenithDebugPanelInteractor providerDebugPanelInteractor() {
        return new ZenithDebugPanelInteractorImpl();
    }

    @Zenith_Scope_User
    public ZenithMainConfigInteractor providerMainConfigInteractor() {
        return new ZenithMainConfigInteractorImpl();
    }

    /**
     * The method name keeps the Zenith prefix, and
     * ZenithInteractorModule_ProviderZenithNewbieInteractorFactory calls it by that exact
     * spelling.
     */
    @Zenith_Scope_User
    public ZenithNewbieInteractor providerZenithNewbieInteractor() {
        return new ZenithNewbieInteractorImpl();
    }

    /**
     * Unlike the other methods, this name has no provider prefix;
     * ZenithInteractorModule_ZenithAnalyticsInteractorFactory calls it by this name, so a rename
     * must change that call too.
     */
    @Zenith_Scope_User
    public ZenithAnalyticsInteractor ZenithAnalyticsInteractor() {
        return new ZenithAnalyticsInteractorImpl();
    }

}
