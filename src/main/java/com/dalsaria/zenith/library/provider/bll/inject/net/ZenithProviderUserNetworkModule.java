/*
 * Returns a fresh c on every call, and the user-scope annotation marks it for the generated
 * factory to hand out.
 */
package com.dalsaria.zenith.library.provider.bll.inject.net;

import com.dalsaria.zenith.library.provider.bll.inject.scope.Zenith_Provider_Scope_User;
import com.wangjie.dal.request.a.c.c;

public class ZenithProviderUserNetworkModule {

    @Zenith_Provider_Scope_User
    public c providerXRequestCreator() {
        return new c();
    }
}
