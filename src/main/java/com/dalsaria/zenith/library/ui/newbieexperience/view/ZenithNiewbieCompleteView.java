/*
 * Completion view whose user comes from setZenithUser and is returned by getCurrentUser; it is
 * visible and the share button is focused as soon as the view is built.
 */
package com.dalsaria.zenith.library.ui.newbieexperience.view;

import android.content.Context;

import com.dalsaria.zenith.library.provider.dal.db.model.ZenithUser;

/**
 * 展示完成新手体验以后 需要分享的View
 */

public class ZenithNiewbieCompleteView extends ZenithBaseWinView {

    private ZenithUser zenithUser;

    public ZenithNiewbieCompleteView(Context context) {
        super(context);
        setVisibility(VISIBLE);
        shareTv.requestFocus();
    }

    public ZenithUser getZenithUser() {
        return zenithUser;
    }

    public void setZenithUser(ZenithUser zenithUser) {
        this.zenithUser = zenithUser;
    }

    /**
     * Returns null until setZenithUser is called.
     */
    @Override
    public ZenithUser getCurrentUser() {
        return zenithUser;
    }
}
