/*
 * Mapper applied to the hot-page network response. call casts the value to HotCateBean and hands
 * it to owner.cacheAndBuildHot, which saves the bean and builds the rows; the flag captured at
 * creation goes along with it.
 */
package com.dalsaria.haqu.provider.api;

import com.dalsaria.haqu.provider.net.http.model.HotCateBean;
import com.dalsaria.xfunc.func.XFunc1;

final class HotCateMapper implements XFunc1 {

    private final HotRepository owner;
    private final boolean flag;

    private HotCateMapper(HotRepository owner, boolean flag) {
        this.owner = owner;
        this.flag = flag;
    }

    public static XFunc1 create(HotRepository owner, boolean flag) {
        return new HotCateMapper(owner, flag);
    }

    @Override
    public Object call(Object hotCateBean) {
        return owner.cacheAndBuildHot(flag, (HotCateBean) hotCateBean);
    }
}
