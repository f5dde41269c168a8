/*
 * Creates team member rows. Each new ZenithOnlineMemberViewHolder gets the seizeAdapter received
 * at construction, so every row reads its item from the same shared object.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.vm.ZenithOnlineTeamMemberVM;
import com.wangjie.seizerecyclerview.a.c;
import com.wangjie.seizerecyclerview.a.d;

/**
 * OnLineTeamMemberViewHolerOwner
 */
public class ZenithOnLineTeamMemberViewHolerOwner extends d {

    /**
     * A shared reference that each holder receives, not a copy.
     */
    private final c<ZenithOnlineTeamMemberVM> seizeAdapter;

    public ZenithOnLineTeamMemberViewHolerOwner(Context context, c<ZenithOnlineTeamMemberVM> seizeAdapter) {
        super(context);
        this.seizeAdapter = seizeAdapter;
    }

    @Override
    public com.wangjie.seizerecyclerview.SeizeViewHolder createViewHolder(ViewGroup parent) {
        return new ZenithOnlineMemberViewHolder(parent, seizeAdapter);
    }
}
