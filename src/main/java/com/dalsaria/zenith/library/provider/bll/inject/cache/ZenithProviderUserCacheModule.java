/*
 * Creates a new ZenithCurrentLoginCache on every call to providerCurrentLoginCache. The matching
 * factory calls it each time its get is invoked.
 */
package com.dalsaria.zenith.library.provider.bll.inject.cache;

import com.dalsaria.zenith.library.provider.bll.inject.scope.Zenith_Provider_Scope_User;
import com.dalsaria.zenith.library.provider.bll.interactor.cache.ZenithCurrentLoginCache;

public class ZenithProviderUserCacheModule {
    @Zenith_Provider_Scope_User
    public ZenithCurrentLoginCache providerCurrentLoginCache() {
        return new ZenithCurrentLoginCache();
    }
}
