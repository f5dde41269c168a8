/*
 * Builds a per-user ZenithPrefsHelper in three steps: it reads the stored user id through the
 * application component's global prefs, turns that id into a user code through the application
 * singleton, and names the prefs file from that code. The application singleton and its global
 * prefs component must already exist before this runs.
 */
package com.dalsaria.zenith.library.provider.bll.inject.prefs;

import android.content.Context;
import android.os.Build;

import com.dalsaria.zenith.library.provider.bll.application.ZenithProviderApplication;
import com.dalsaria.zenith.library.provider.bll.inject.scope.Zenith_Provider_Scope_User;
import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;

public class ZenithProviderUserPrefsModule {

    @Zenith_Provider_Scope_User
    public ZenithPrefsHelper providerUserPrefsHelper() {
        // If no id has been saved under PREFS_GLOBAL_USER_ID, the default -3377459 is passed on in
        // its place.
        long providerUserId = ZenithProviderApplication.getInstance().providerApplicationComponent.providerGlobalPrefsHelper().getLong("PREFS_GLOBAL_USER_ID", -3377459L);

        StringBuilder specificationUserPrefsFileName = new StringBuilder();
        specificationUserPrefsFileName.append("dalsaria_zenith_user_prefs_");
        // The file name is the prefix plus the user code, e.g. "dalsaria_zenith_user_prefs_" +
        // code.
        specificationUserPrefsFileName.append(ZenithProviderApplication.getInstance().getCurrentUserCode(providerUserId));
        return new ZenithPrefsHelper(specificationUserPrefsFileName.toString(), getModeCompat());
    }

    private static int getModeCompat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE;
    }
}
