/*
 * Declares the user-scoped component contract. Three provision methods expose the shared user DAO,
 * current-login cache and file accessor, and nine inject overloads fill the fields of interactors
 * that already exist. DaggerZenithProviderUserInteractorComponent implements it and is obtained
 * through its Builder.
 */
package com.dalsaria.zenith.library.provider.bll.inject.interactor;

import com.dalsaria.zenith.library.provider.bll.inject.scope.Zenith_Provider_Scope_User;
import com.dalsaria.zenith.library.provider.bll.interactor.cache.ZenithCurrentLoginCache;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithAnalyticsInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithAwardInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithExplainInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithMainConfigInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithNewbieInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithOnLineInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithRankingInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithSplashInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithUserInteractorImpl;
import com.dalsaria.zenith.library.provider.dal.dao.contract.ZenithUserDao;
import com.dalsaria.zenith.library.provider.dal.file.ZenithFileAccessor;

/**
 * The user scope annotation ties the instances it marks to one component instance, matching the
 * DoubleCheck providers in the generated implementation.
 */
@Zenith_Provider_Scope_User
public interface ZenithProviderUserInteractorComponent {

    /**
     * Repeated calls on one component return the same scoped instance.
     */
    ZenithUserDao providerUserDao();

    ZenithCurrentLoginCache providerCurrentLoginCache();

    ZenithFileAccessor providerFileAccessor();


    /**
     * The overload is chosen from the argument's static type, so an interactor held in a variable
     * of another declared type must match one of these exact types to compile.
     */
    void inject(ZenithUserInteractorImpl zenithUserInteractorImpl);

    void inject(ZenithOnLineInteractorImpl zenithOnLineInteractorImpl);

    void inject(ZenithSplashInteractorImpl zenithSplashInteractorImpl);

    void inject(ZenithExplainInteractorImpl zenithExplainInteractorImpl);

    void inject(ZenithRankingInteractorImpl zenithRankingInteractorImpl);

    void inject(ZenithAwardInteractorImpl zenithAwardInteractorImpl);

    void inject(ZenithMainConfigInteractorImpl zenithMainConfigInteractorImpl);

    void inject(ZenithNewbieInteractorImpl zenithNewbieInteractorImpl);

    void inject(ZenithAnalyticsInteractorImpl zenithAnalyticsInteractorImpl);
}
