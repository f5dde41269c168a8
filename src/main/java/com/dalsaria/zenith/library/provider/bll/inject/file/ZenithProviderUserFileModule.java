/*
 * Builds the per-user file accessor for the user-scoped graph. It reads the stored user id from
 * global prefs, asks the application for that user's code, and keys a ZenithFileAccessorImpl by
 * the MD5Util.md5 result of that code.
 */
package com.dalsaria.zenith.library.provider.bll.inject.file;

import com.dalsaria.zenith.library.provider.bll.application.ZenithProviderApplication;
import com.dalsaria.zenith.library.provider.bll.inject.scope.Zenith_Provider_Scope_User;
import com.dalsaria.zenith.library.provider.dal.file.ZenithFileAccessor;
import com.dalsaria.zenith.library.provider.dal.file.ZenithFileAccessorImpl;
import com.dalsaria.zenith.library.provider.util.MD5Util;

@Zenith_Provider_Scope_User
public class ZenithProviderUserFileModule {

    @Zenith_Provider_Scope_User
    ZenithFileAccessor providerFileAccessor() {
        // The id is read at call time, not at module creation; -3377459L is the fallback passed to
        // getLong.
        long userId = ZenithProviderApplication.getInstance().providerApplicationComponent.providerGlobalPrefsHelper().getLong("PREFS_GLOBAL_USER_ID", -3377459L);
        return new ZenithFileAccessorImpl(MD5Util.md5(ZenithProviderApplication.getInstance().getCurrentUserCode(userId)));
    }
}
