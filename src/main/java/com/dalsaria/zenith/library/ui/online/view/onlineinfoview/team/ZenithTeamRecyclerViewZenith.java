/*
 * Auto-scrolling list of ZenithOnlineTeamMemberVM items whose only work of its own is building its
 * adapter. Every item gets the same view type key, and that key is registered with a
 * ZenithOnLineTeamMemberViewHolerOwner, so every row is a member row.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.zenith.library.control.view.ZenithAutoScrollRecyclerView;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.adapter.ZenithOnLineTeamMemberViewHolerOwner;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.vm.ZenithOnlineTeamMemberVM;
import com.wangjie.seizerecyclerview.a.c;

/**
 * Auto-scrolling list of team members.
 */
public class ZenithTeamRecyclerViewZenith extends ZenithAutoScrollRecyclerView<ZenithOnlineTeamMemberVM> {
    /**
     * Used both as the type returned for every item and as the key the owner is registered under,
     * so the two uses must stay equal.
     */
    private static final int SUPPORT_TYPE_TEAM_MEMBER = -214340;

    public ZenithTeamRecyclerViewZenith(Context context) {
        super(context);
        initData();
    }

    public ZenithTeamRecyclerViewZenith(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public ZenithTeamRecyclerViewZenith(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData();
    }

    private void initData() {

    }

    @Override
    protected c<ZenithOnlineTeamMemberVM> requestSeizeAdapter() {
        c<ZenithOnlineTeamMemberVM> seizeAdapter = new c<>();
        seizeAdapter.setGetItemType(someOne -> SUPPORT_TYPE_TEAM_MEMBER);
        // The adapter is passed to the owner so that the rows it creates can read their items back
        // from it.
        seizeAdapter.addSupportViewHolder(SUPPORT_TYPE_TEAM_MEMBER, new ZenithOnLineTeamMemberViewHolerOwner(getContext(), seizeAdapter));
        return seizeAdapter;
    }

}
