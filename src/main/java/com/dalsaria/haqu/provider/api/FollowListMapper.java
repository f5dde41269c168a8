/*
 * Unwraps the follow-list response. The single shared instance casts its input to RandomLookBean
 * and passes on the follow list, or null if the list is missing.
 */
package com.dalsaria.haqu.provider.api;

import com.dalsaria.haqu.provider.net.http.model.RandomLookBean;
import com.dalsaria.xfunc.func.XFunc1;

final class FollowListMapper implements XFunc1 {

    private static final FollowListMapper INSTANCE = new FollowListMapper();

    private FollowListMapper() {
    }

    public static XFunc1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        RandomLookBean randomLookBean = (RandomLookBean) o;
        // A null result covers three cases alike: no bean, no follow list, or a follow list of
        // size zero.
        if (randomLookBean != null && randomLookBean.getFollow() != null && randomLookBean.getFollow().size() != 0) {
            return randomLookBean.getFollow();
        } else {
            return null;
        }
    }
}
