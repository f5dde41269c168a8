/*
 * Wires the user-scoped object graph. Builder collects the modules and the required application
 * component, and initialize turns each module factory into a provider. The inject methods then
 * hand those providers to per-class MembersInjectors that fill the interactors' fields.
 * Module-backed providers are wrapped in DoubleCheck, so each built component holds one DAO, login
 * cache, file accessor, user prefs helper and request creator. Global prefs are fetched from the
 * application component on every get(). The fields are assigned once in initialize, so a new
 * component means new user-scoped instances.
 */
package com.dalsaria.zenith.library.provider.bll.inject.interactor;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.MembersInjector;

import com.dalsaria.zenith.library.provider.bll.inject.application.ZenithProviderApplicationComponent;
import com.dalsaria.zenith.library.provider.bll.inject.cache.ZenithProviderUserCacheModule;
import com.dalsaria.zenith.library.provider.bll.inject.cache.ZenithProviderUserCacheModule_ProviderCurrentLoginCacheFactory;
import com.dalsaria.zenith.library.provider.bll.inject.db.ZenithProviderUserDatabaseModule;
import com.dalsaria.zenith.library.provider.bll.inject.db.ZenithProviderUserDatabaseModule_ProviderUserDaoFactory;
import com.dalsaria.zenith.library.provider.bll.inject.file.ZenithProviderUserFileModule;
import com.dalsaria.zenith.library.provider.bll.inject.file.ZenithProviderUserFileModule_ProviderFileAccessorFactory;
import com.dalsaria.zenith.library.provider.bll.inject.net.ZenithProviderUserNetworkModule;
import com.dalsaria.zenith.library.provider.bll.inject.net.ZenithProviderUserNetworkModule_ProviderXRequestCreatorFactory;
import com.dalsaria.zenith.library.provider.bll.inject.prefs.ZenithProviderUserPrefsModule;
import com.dalsaria.zenith.library.provider.bll.inject.prefs.ZenithProviderUserPrefsModule_ProviderUserPrefsHelperFactory;
import com.dalsaria.zenith.library.provider.bll.interactor.cache.ZenithCurrentLoginCache;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithAnalyticsInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithAnalyticsInteractorImpl_MembersInjector;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithAwardInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithAwardInteractorImpl_MembersInjector;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithExplainInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithExplainInteractorImpl_MembersInjector;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithMainConfigInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithMainConfigInteractorImpl_MembersInjector;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithNewbieInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithNewbieInteractorImpl_MembersInjector;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithOnLineInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithOnLineInteractorImpl_MembersInjector;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithRankingInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithRankingInteractorImpl_MembersInjector;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithSplashInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithSplashInteractorImpl_MembersInjector;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithUserInteractorImpl;
import com.dalsaria.zenith.library.provider.bll.interactor.impl.ZenithUserInteractorImpl_MembersInjector;
import com.dalsaria.zenith.library.provider.dal.dao.contract.ZenithUserDao;
import com.dalsaria.zenith.library.provider.dal.file.ZenithFileAccessor;
import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;
import com.wangjie.dal.request.a.c.c;

import javax.inject.Provider;

public final class DaggerZenithProviderUserInteractorComponent implements ZenithProviderUserInteractorComponent {
    /**
     * Each provider object is handed to several MembersInjectors below, so every interactor
     * injected by this component shares the same scoped instances.
     */
    private Provider<ZenithUserDao> providerUserDaoProvider;
    private Provider<ZenithCurrentLoginCache> providerCurrentLoginCacheProvider;
    private Provider<ZenithFileAccessor> providerFileAccessorProvider;
    private Provider<ZenithPrefsHelper> providerGlobalPrefsHelperProvider;
    private Provider<ZenithPrefsHelper> providerUserPrefsHelperProvider;
    private Provider<c> providerXRequestCreatorProvider;
    /**
     * One MembersInjector per interactor type; each keeps the providers it was created with and
     * fills the target's injected members when injectMembers runs.
     */
    private MembersInjector<ZenithUserInteractorImpl> zenithUserInteractorImplMembersInjector;
    private MembersInjector<ZenithOnLineInteractorImpl> zenithOnLineInteractorImplMembersInjector;
    private MembersInjector<ZenithSplashInteractorImpl> zenithSplashInteractorImplMembersInjector;
    private MembersInjector<ZenithExplainInteractorImpl> zenithExplainInteractorImplMembersInjector;
    private MembersInjector<ZenithRankingInteractorImpl> zenithRankingInteractorImplMembersInjector;
    private MembersInjector<ZenithAwardInteractorImpl> zenithAwardInteractorImplMembersInjector;
    private MembersInjector<ZenithMainConfigInteractorImpl> zenithMainConfigInteractorImplMembersInjector;
    private MembersInjector<ZenithNewbieInteractorImpl> zenithNewbieInteractorImplMembersInjector;
    private MembersInjector<ZenithAnalyticsInteractorImpl> zenithAnalyticsInteractorImplMembersInjector;

    /**
     * Reached only through Builder.build(), which has already filled in default modules and
     * checked for the application component.
     */
    private DaggerZenithProviderUserInteractorComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Provider fields are assigned before the MembersInjector fields because each injector's
     * create() receives these provider objects; moving an injector above its providers would hand
     * it a null provider.
     */
    private void initialize(final Builder builder) {

        // Wrapping with DoubleCheck.provider makes the provider return the same instance on every get() for
        // the life of this component.
        this.providerUserDaoProvider = DoubleCheck.provider(ZenithProviderUserDatabaseModule_ProviderUserDaoFactory.create(builder.zenithProviderUserDatabaseModule));

        this.providerCurrentLoginCacheProvider = DoubleCheck.provider(ZenithProviderUserCacheModule_ProviderCurrentLoginCacheFactory.create(builder.zenithProviderUserCacheModule));

        // The file accessor factory reads the user id from global prefs inside the module; with
        // DoubleCheck that happens on the first get() only, so this component keeps the accessor
        // built for the id seen at that moment.
        this.providerFileAccessorProvider = DoubleCheck.provider(ZenithProviderUserFileModule_ProviderFileAccessorFactory.create(builder.zenithProviderUserFileModule));

        // Not wrapped in DoubleCheck: each get() asks the application component again, so any
        // reuse of the global prefs helper is decided by that component.
        this.providerGlobalPrefsHelperProvider = new ProviderGlobalPrefsHelperProvider(builder.zenithProviderApplicationComponent);

        this.providerUserPrefsHelperProvider = DoubleCheck.provider(ZenithProviderUserPrefsModule_ProviderUserPrefsHelperFactory.create(builder.zenithProviderUserPrefsModule));

        this.providerXRequestCreatorProvider = DoubleCheck.provider(ZenithProviderUserNetworkModule_ProviderXRequestCreatorFactory.create(builder.zenithProviderUserNetworkModule));

        // The user interactor takes the most dependencies, passed in the order
        // ZenithUserInteractorImpl_MembersInjector.create expects: global prefs, user prefs, DAO,
        // login cache, request creator.
        this.zenithUserInteractorImplMembersInjector = ZenithUserInteractorImpl_MembersInjector.create(providerGlobalPrefsHelperProvider, providerUserPrefsHelperProvider, providerUserDaoProvider, providerCurrentLoginCacheProvider, providerXRequestCreatorProvider);

        this.zenithOnLineInteractorImplMembersInjector = ZenithOnLineInteractorImpl_MembersInjector.create(providerXRequestCreatorProvider, providerUserDaoProvider, providerUserPrefsHelperProvider);

        // Splash, explain, ranking, award, main config and analytics injectors each receive only
        // the request creator provider.
        this.zenithSplashInteractorImplMembersInjector = ZenithSplashInteractorImpl_MembersInjector.create(providerXRequestCreatorProvider);

        this.zenithExplainInteractorImplMembersInjector = ZenithExplainInteractorImpl_MembersInjector.create(providerXRequestCreatorProvider);

        this.zenithRankingInteractorImplMembersInjector = ZenithRankingInteractorImpl_MembersInjector.create(providerXRequestCreatorProvider);

        this.zenithAwardInteractorImplMembersInjector = ZenithAwardInteractorImpl_MembersInjector.create(providerXRequestCreatorProvider);

        this.zenithMainConfigInteractorImplMembersInjector = ZenithMainConfigInteractorImpl_MembersInjector.create(providerXRequestCreatorProvider);

        // Newbie injection combines the unscoped global prefs provider with the scoped request
        // creator.
        this.zenithNewbieInteractorImplMembersInjector = ZenithNewbieInteractorImpl_MembersInjector.create(providerGlobalPrefsHelperProvider, providerXRequestCreatorProvider);

        this.zenithAnalyticsInteractorImplMembersInjector = ZenithAnalyticsInteractorImpl_MembersInjector.create(providerXRequestCreatorProvider);
    }

    /**
     * These provision methods return the DoubleCheck-held objects, so a caller gets the same
     * instance that was injected into this component's interactors.
     */
    @Override
    public ZenithUserDao providerUserDao() {
        return providerUserDaoProvider.get();
    }

    @Override
    public ZenithCurrentLoginCache providerCurrentLoginCache() {
        return providerCurrentLoginCacheProvider.get();
    }

    @Override
    public ZenithFileAccessor providerFileAccessor() {
        return providerFileAccessorProvider.get();
    }

    /**
     * Each inject overload fills an interactor that already exists and creates nothing, so the
     * object must be constructed first and injected before its injected fields are used.
     */
    @Override
    public void inject(ZenithUserInteractorImpl zenithUserInteractorImpl) {
        zenithUserInteractorImplMembersInjector.injectMembers(zenithUserInteractorImpl);
    }

    @Override
    public void inject(ZenithOnLineInteractorImpl zenithOnLineInteractorImpl) {
        zenithOnLineInteractorImplMembersInjector.injectMembers(zenithOnLineInteractorImpl);
    }

    @Override
    public void inject(ZenithSplashInteractorImpl zenithSplashInteractorImpl) {
        zenithSplashInteractorImplMembersInjector.injectMembers(zenithSplashInteractorImpl);
    }

    @Override
    public void inject(ZenithExplainInteractorImpl zenithExplainInteractorImpl) {
        zenithExplainInteractorImplMembersInjector.injectMembers(zenithExplainInteractorImpl);
    }

    @Override
    public void inject(ZenithRankingInteractorImpl zenithRankingInteractorImpl) {
        zenithRankingInteractorImplMembersInjector.injectMembers(zenithRankingInteractorImpl);
    }

    @Override
    public void inject(ZenithAwardInteractorImpl zenithAwardInteractorImpl) {
        zenithAwardInteractorImplMembersInjector.injectMembers(zenithAwardInteractorImpl);
    }

    @Override
    public void inject(ZenithMainConfigInteractorImpl zenithMainConfigInteractorImpl) {
        zenithMainConfigInteractorImplMembersInjector.injectMembers(zenithMainConfigInteractorImpl);
    }

    @Override
    public void inject(ZenithNewbieInteractorImpl zenithNewbieInteractorImpl) {
        zenithNewbieInteractorImplMembersInjector.injectMembers(zenithNewbieInteractorImpl);
    }

    @Override
    public void inject(ZenithAnalyticsInteractorImpl zenithAnalyticsInteractorImpl) {
        zenithAnalyticsInteractorImplMembersInjector.injectMembers(zenithAnalyticsInteractorImpl);
    }

    /**
     * Modules are optional and fall back to no-arg instances in build(); only the application
     * component is mandatory.
     */
    public static final class Builder {
        private ZenithProviderUserDatabaseModule zenithProviderUserDatabaseModule;
        private ZenithProviderUserCacheModule zenithProviderUserCacheModule;
        private ZenithProviderUserFileModule zenithProviderUserFileModule;
        private ZenithProviderUserPrefsModule zenithProviderUserPrefsModule;
        private ZenithProviderUserNetworkModule zenithProviderUserNetworkModule;
        private ZenithProviderApplicationComponent zenithProviderApplicationComponent;

        private Builder() {
        }

        /**
         * Defaults are written back into the builder fields, so a second build() reuses the same
         * module objects, yet each component still gets its own DoubleCheck providers and thus its
         * own scoped instances.
         */
        public ZenithProviderUserInteractorComponent build() {
            if (zenithProviderUserDatabaseModule == null) {
                this.zenithProviderUserDatabaseModule = new ZenithProviderUserDatabaseModule();
            }
            if (zenithProviderUserCacheModule == null) {
                this.zenithProviderUserCacheModule = new ZenithProviderUserCacheModule();
            }
            if (zenithProviderUserFileModule == null) {
                this.zenithProviderUserFileModule = new ZenithProviderUserFileModule();
            }
            if (zenithProviderUserPrefsModule == null) {
                this.zenithProviderUserPrefsModule = new ZenithProviderUserPrefsModule();
            }
            if (zenithProviderUserNetworkModule == null) {
                this.zenithProviderUserNetworkModule = new ZenithProviderUserNetworkModule();
            }
            // Checked after the defaults are filled, so a missing application component fails at
            // build() rather than on the first global prefs lookup.
            if (zenithProviderApplicationComponent == null) {
                throw new IllegalStateException(ZenithProviderApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerZenithProviderUserInteractorComponent(this);
        }

        public Builder zenithProviderUserNetworkModule(ZenithProviderUserNetworkModule zenithProviderUserNetworkModule) {
            // Preconditions.a rejects a null module, so a module cannot be cleared once it has been set.
            // Leaving it unset is the way to get the default instance.
            this.zenithProviderUserNetworkModule = Preconditions.checkNotNull(zenithProviderUserNetworkModule);
            return this;
        }

        /**
         * Same null rejection as the other setters; the last module set before build() is the one
         * used.
         */
        public Builder zenithProviderUserDatabaseModule(ZenithProviderUserDatabaseModule zenithProviderUserDatabaseModule) {
            this.zenithProviderUserDatabaseModule = Preconditions.checkNotNull(zenithProviderUserDatabaseModule);
            return this;
        }

        public Builder zenithProviderUserFileModule(ZenithProviderUserFileModule zenithProviderUserFileModule) {
            this.zenithProviderUserFileModule = Preconditions.checkNotNull(zenithProviderUserFileModule);
            return this;
        }

        public Builder zenithProviderUserPrefsModule(ZenithProviderUserPrefsModule zenithProviderUserPrefsModule) {
            this.zenithProviderUserPrefsModule = Preconditions.checkNotNull(zenithProviderUserPrefsModule);
            return this;
        }

        public Builder zenithProviderUserCacheModule(ZenithProviderUserCacheModule zenithProviderUserCacheModule) {
            this.zenithProviderUserCacheModule = Preconditions.checkNotNull(zenithProviderUserCacheModule);
            return this;
        }

        /**
         * Required: the global prefs provider forwards to this component, and build() throws
         * IllegalStateException when it was not set.
         */
        public Builder zenithProviderApplicationComponent(ZenithProviderApplicationComponent zenithProviderApplicationComponent) {
            this.zenithProviderApplicationComponent = Preconditions.checkNotNull(zenithProviderApplicationComponent);
            return this;
        }
    }

    /**
     * Forwards to the application component on every get() and rejects a null helper with a
     * NullPointerException carrying the message below.
     */
    private static class ProviderGlobalPrefsHelperProvider implements Provider<ZenithPrefsHelper> {
        private final ZenithProviderApplicationComponent zenithProviderApplicationComponent;

        ProviderGlobalPrefsHelperProvider(ZenithProviderApplicationComponent zenithProviderApplicationComponent) {
            // No null check here because build() has already ensured the component is set.
            this.zenithProviderApplicationComponent = zenithProviderApplicationComponent;
        }

        @Override
        public ZenithPrefsHelper get() {
            return Preconditions.checkNotNull(zenithProviderApplicationComponent.providerGlobalPrefsHelper(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
