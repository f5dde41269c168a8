/*
 * Provides the app-wide ZenithPrefsHelper, backed by the prefs file dalsaria_zenith_global_prefs,
 * and picks the file mode by platform level.
 */
package com.dalsaria.zenith.library.provider.bll.inject.prefs;

import android.content.Context;
import android.os.Build;

import com.dalsaria.zenith.library.provider.bll.inject.scope.Zenith_Provider_Scope_Application;
import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;

public class ZenithProviderApplicationPrefsModule {

    @Zenith_Provider_Scope_Application
    public ZenithPrefsHelper providerGlobalPrefsHelper() {
        return new ZenithPrefsHelper("dalsaria_zenith_global_prefs", getModeCompat());
    }

    private static int getModeCompat() {
        // API 11 and later get MODE_MULTI_PROCESS and older releases get MODE_PRIVATE; the user
        // prefs module applies the same rule.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE;
    }
}
