/*
 * Holds one team member row with an avatar and a name. The constructor inflates the row and finds
 * both views once. onBindViewHolder looks up the member view model by position in the shared
 * seizeAdapter, writes the name and loads the avatar through Glide with ZenithCircleTransform
 * applied.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithCircleTransform;
import com.dalsaria.zenith.library.control.view.XZenithImageView;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.dal.net.http.response.online.ZenithOnlineTeamMember;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.team.vm.ZenithOnlineTeamMemberVM;
import com.wangjie.seizerecyclerview.SeizeViewHolder;
import com.wangjie.seizerecyclerview.SeizeInfo;

/**
 * OnlineMemberViewHolder
 */
public class ZenithOnlineMemberViewHolder extends SeizeViewHolder {

    private final XZenithImageView avatarIv;
    private final XZenithTextView nameTv;
    private final com.wangjie.seizerecyclerview.a.c<ZenithOnlineTeamMemberVM> seizeAdapter;

    public ZenithOnlineMemberViewHolder(ViewGroup parent, com.wangjie.seizerecyclerview.a.c<ZenithOnlineTeamMemberVM> seizeAdapter) {
        // Inflated with attachToRoot false: parent only supplies the layout params, and the list
        // attaches the row itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.zenith_item_online_teammember, parent, false));
        this.seizeAdapter = seizeAdapter;
        avatarIv = (XZenithImageView) itemView.findViewById(R.id.item_online_teammember_avatar_iv);
        nameTv = (XZenithTextView) itemView.findViewById(R.id.item_online_teammember_name_tv);

    }

    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizeInfo i) {
        // The item is fetched from the shared adapter by the position that i.getPosition() returns.
        ZenithOnlineTeamMemberVM item = seizeAdapter.getItem(i.getPosition());
        // On a null item the views are left unchanged, so a reused row keeps the previous member's
        // name and avatar.
        if (null != item) {
            ZenithOnlineTeamMember zenithOnlineTeamMember = item.getModel();
            nameTv.setText(zenithOnlineTeamMember.getName());
            // Glide replaces any earlier request for avatarIv, so a recycled row does not end up
            // showing an older member's avatar.
            Glide.with(itemView.getContext()).load(zenithOnlineTeamMember.getAvatar()).transform(new BitmapTransformation[]{new ZenithCircleTransform(itemView.getContext())}).into(avatarIv);
        }
    }
}
