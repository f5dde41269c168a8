/*
 * Creates a new ZenithUserDaoImpl on each call and returns it only as the ZenithUserDao interface,
 * so callers depend on the contract type.
 */
package com.dalsaria.zenith.library.provider.bll.inject.db;

import com.dalsaria.zenith.library.provider.bll.inject.scope.Zenith_Provider_Scope_User;
import com.dalsaria.zenith.library.provider.dal.dao.contract.ZenithUserDao;
import com.dalsaria.zenith.library.provider.dal.dao.impl.ZenithUserDaoImpl;

public class ZenithProviderUserDatabaseModule {
    @Zenith_Provider_Scope_User
    public ZenithUserDao providerUserDao() {
        return new ZenithUserDaoImpl();
    }
}
