/*
 * Synchronous global state: whether the first guide card was shown, whether this is the first app
 * launch, and the current login user id and UUID, each with a save and a query.
 */
package com.dalsaria.zenith.library.provider.bll.interactor.contract;

public interface ZenithGlobalInteractor {

    void saveFirstGuideCardSync(boolean showed);

    boolean queryFistGuideCardSync();

    boolean queryIfAppFirstLaunch();

    /**
     * 保存当前登录用户的id
     */
    void saveGlobalCurrentLoginUserIdSync(long mobile);

    long queryGlobalCurrentLoginUserIdSync();

    String queryGlobalCurrentLoginUUID();

    void saveGlobalCurrentLoginUUID(String UUID);

}
