/*
 * Background task behind HotRepository.getHotListCached. call reads the saved hot-page bean
 * through owner.readCachedHot and passes on the flag fixed at creation.
 */
package com.dalsaria.haqu.provider.api;

import java.util.List;
import java.util.concurrent.Callable;

final class HotCacheCallable implements Callable<List> {

    private final HotRepository owner;
    /**
     * Passed on as isFirstLoad, which controls section titles and the random-look slot in
     * buildHotItems.
     */
    private final boolean flag;

    private HotCacheCallable(HotRepository owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    public static Callable create(HotRepository owner, boolean flag) {
        return new HotCacheCallable(owner, flag);
    }

    @Override
    public List call() {
        // 热点 首页数据 读取
        return owner.readCachedHot(flag);
    }
}
