package com.dalsaria.zenith.library.provider.bll.inject.db;

import a.a.b_2;
import a.a.d;

import com.dalsaria.zenith.library.provider.dal.dao.contract.ZenithUserDao;

public final class ZenithProviderUserDatabaseModule_ProviderUserDaoFactory implements b_2<ZenithUserDao> {
    private final ZenithProviderUserDatabaseModule module;

    public ZenithProviderUserDatabaseModule_ProviderUserDaoFactory(
            ZenithProviderUserDatabaseModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ZenithUserDao get() {
        // A null DAO is rejected at once with a descriptive message.
        return d.a(
                module.providerUserDao(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point used by the generated component wiring.
     */
    public static b_2<ZenithUserDao> create(ZenithProviderUserDatabaseModule module) {
        return new ZenithProviderUserDatabaseModule_ProviderUserDaoFactory(module);
    }
}
