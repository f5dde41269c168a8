/*
 * Creates holders for self-comment barrage rows. It keeps the seizeAdapter it is given and passes
 * it to every new ZenithOnlineBarrageSelfCommentViewHolder, which reads its item from that
 * instance by position.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.vm.ZenithOnlineBarrageVM;
import com.wangjie.seizerecyclerview.a.c;
import com.wangjie.seizerecyclerview.a.d;

/**
 * 自定义弹幕（自由评论）
 */

public class ZenithOnLineBarrageSelfCommentViewHolerOwner extends d {

    private final c<ZenithOnlineBarrageVM> seizeAdapter;

    public ZenithOnLineBarrageSelfCommentViewHolerOwner(Context context, c<ZenithOnlineBarrageVM> seizeAdapter) {
        super(context);
        this.seizeAdapter = seizeAdapter;
    }

    @Override
    public com.wangjie.seizerecyclerview.SeizeViewHolder createViewHolder(ViewGroup parent) {
        // Each call builds a fresh holder, and all of them share one seizeAdapter.
        return new ZenithOnlineBarrageSelfCommentViewHolder(parent, seizeAdapter);
    }


}
