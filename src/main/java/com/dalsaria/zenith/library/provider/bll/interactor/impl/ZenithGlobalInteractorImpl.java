/*
 * Keeps app-wide values in ZenithPrefsHelper: the current login user id and UUID, a first-launch
 * flag and a first-guide-card flag. Each save writes one key and commits at once. Each query reads
 * the same key back with a fixed default, so a query made before any save returns that default.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.impl;

import com.dalsaria.zenith.library.provider.bll.interactor.base.ZenithBaseInteractor;
import com.dalsaria.zenith.library.provider.bll.interactor.contract.ZenithGlobalInteractor;
import com.dalsaria.zenith.library.provider.dal.prefs.ZenithPrefsHelper;

public class ZenithGlobalInteractorImpl extends ZenithBaseInteractor implements ZenithGlobalInteractor {

    public static final String TAG = ZenithGlobalInteractorImpl.class.getSimpleName();

    ZenithPrefsHelper globalPrefsHelper;

    public ZenithGlobalInteractorImpl() {
        getProviderApplicationComponent().inject(this);
    }

    @Override
    public long queryGlobalCurrentLoginUserIdSync() {
        return globalPrefsHelper.getLong("PREFS_GLOBAL_USER_ID", -3377459L);
    }

    @Override
    public boolean queryIfAppFirstLaunch() {
        boolean isFirstLaunch = globalPrefsHelper.getBoolean("PREFS_GLOBAL_IS_FIRST_LAUNCH", true);
        // This is a read-and-flip. On a fresh store the read gives the default true, false is
        // committed, and true is returned. Every later call reads false and returns false, so only
        // the first caller ever sees true.
        if (isFirstLaunch) {
            globalPrefsHelper.putBoolean("PREFS_GLOBAL_IS_FIRST_LAUNCH", false).commit();
        }
        return isFirstLaunch;
    }

    @Override
    public boolean queryFistGuideCardSync() {
        return globalPrefsHelper.getBoolean("PREFS_GLOBAL_IS_FIRST_CARD", true);
    }

    @Override
    public void saveFirstGuideCardSync(boolean isFirstGuideCard) {
        globalPrefsHelper.putBoolean("PREFS_GLOBAL_IS_FIRST_CARD", isFirstGuideCard).commit();
    }

    @Override
    public void saveGlobalCurrentLoginUserIdSync(long userId) {
        globalPrefsHelper.putLong("PREFS_GLOBAL_USER_ID", userId).commit();
    }

    @Override
    public String queryGlobalCurrentLoginUUID() {
        return globalPrefsHelper.getString("PREFS_GLOBAL_USER_UUID", "");
    }

    @Override
    public void saveGlobalCurrentLoginUUID(String uuid) {
        globalPrefsHelper.putString("PREFS_GLOBAL_USER_UUID", uuid).commit();
    }
}
