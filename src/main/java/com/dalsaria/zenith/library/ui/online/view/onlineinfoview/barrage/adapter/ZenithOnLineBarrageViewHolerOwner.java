/*
 * Creates holders for normal barrage rows. It stores the seizeAdapter handed in at construction
 * and gives it to each new ZenithOnlineBarrageViewHolder, so bound rows can fetch their items by
 * position.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.vm.ZenithOnlineBarrageVM;
import com.wangjie.seizerecyclerview.a.c;
import com.wangjie.seizerecyclerview.a.d;

public class ZenithOnLineBarrageViewHolerOwner extends d {

    private final c<ZenithOnlineBarrageVM> seizeAdapter;

    public ZenithOnLineBarrageViewHolerOwner(Context context, c<ZenithOnlineBarrageVM> seizeAdapter) {
        super(context);
        this.seizeAdapter = seizeAdapter;
    }

    @Override
    public com.wangjie.seizerecyclerview.SeizeViewHolder createViewHolder(ViewGroup parent) {
        // A new holder is made per call, and all of them share the stored seizeAdapter.
        return new ZenithOnlineBarrageViewHolder(parent, seizeAdapter);
    }


}
