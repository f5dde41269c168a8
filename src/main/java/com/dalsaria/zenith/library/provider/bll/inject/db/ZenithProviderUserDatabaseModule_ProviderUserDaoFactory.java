/*
 * Adapts ZenithProviderUserDatabaseModule to the Factory interface. Each get asks the module for a
 * new DAO and throws NullPointerException if the module returns null; nothing is cached here.
 */
package com.dalsaria.zenith.library.provider.bll.inject.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.dalsaria.zenith.library.provider.dal.dao.contract.ZenithUserDao;

public final class ZenithProviderUserDatabaseModule_ProviderUserDaoFactory implements Factory<ZenithUserDao> {
    private final ZenithProviderUserDatabaseModule module;

    public ZenithProviderUserDatabaseModule_ProviderUserDaoFactory(
            ZenithProviderUserDatabaseModule module) {
        // The assert has effect only when Java assertions are enabled. Otherwise a null module
        // surfaces later as a NullPointerException in get.
        assert module != null;
        this.module = module;
    }

    @Override
    public ZenithUserDao get() {
        return Preconditions.checkNotNull(
                module.providerUserDao(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ZenithUserDao> create(ZenithProviderUserDatabaseModule module) {
        return new ZenithProviderUserDatabaseModule_ProviderUserDaoFactory(module);
    }
}
