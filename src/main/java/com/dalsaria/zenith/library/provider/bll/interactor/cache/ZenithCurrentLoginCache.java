/*
 * Loads the logged-in user once and keeps it. It reads the stored user id from the global
 * preferences and fetches that user's row through the user DAO. If either step fails or no row
 * comes back, it keeps the ZenithUser.USER_NOT_LOGIN sentinel instead. isLogin and getUtoken both
 * go through getCurrentUser, and clear drops the cached value so the next read repeats the lookup.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.cache;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.xlog.XLog;
import com.dalsaria.zenith.library.provider.bll.application.ZenithProviderApplication;
import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;

/**
 * 当前登录用户Cache
 */
public class ZenithCurrentLoginCache {

    private static final String TAG = ZenithCurrentLoginCache.class.getSimpleName();

    private ZenithUser user;

    @NonNull
    public ZenithUser getCurrentUser() {
        // The second check inside the lock keeps a caller that waited on the lock from repeating a
        // lookup another caller has already finished.
        if (user == null) {
            synchronized (this) {
                if (user == null) {
                    try {
                        ZenithProviderApplication zenithProviderApplication = ZenithProviderApplication.getInstance();
                        // -3377459L marks "no user id stored"
                        long userId = zenithProviderApplication.providerApplicationComponent.providerGlobalPrefsHelper().
                                getLong("PREFS_GLOBAL_USER_ID", -3377459L);
                        if (-3377459L != userId) {
                            user = zenithProviderApplication.providerUserInteractorComponent.providerUserDao().queryUser(userId);
                        }
                    } catch (Exception e) {
                        // Exceptions from the prefs or DAO lookup are only logged; user stays null
                        // and falls through to the sentinel below.
                        XLog.e(TAG, e);
                    }

                    if (user == null) {
                        // Caching the sentinel means a logged-out state is remembered too, so
                        // later calls skip the lookup until clear is called.
                        user = ZenithUser.USER_NOT_LOGIN;
                    }
                }
            }
        }
        return user;
    }

    public boolean isLogin() {
        // Reference comparison works because getCurrentUser returns that exact sentinel instance
        // whenever no user was loaded.
        return ZenithUser.USER_NOT_LOGIN != getCurrentUser();
    }

    @Nullable
    public String getUtoken() {
        return getCurrentUser().getUtoken();
    }

    public void clear() {
        // After this, the next getCurrentUser call reads the preference and queries the DAO again.
        user = null;
    }

}
