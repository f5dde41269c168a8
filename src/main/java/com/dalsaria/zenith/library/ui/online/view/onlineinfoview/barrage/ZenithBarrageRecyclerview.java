/*
 * Barrage list that builds the seizeAdapter feeding its auto-scrolling parent. requestSeizeAdapter
 * creates one c instance, makes each item's view type the type stored on its
 * ZenithOnlineBarrageVM, and registers one holder owner for TYPE_NORMAL and one for
 * TYPE_SELF_COMMENT. Both owners receive that same instance, so the holders they create read their
 * items back from it by position.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.zenith.library.control.view.ZenithAutoScrollRecyclerView;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.adapter.ZenithOnLineBarrageSelfCommentViewHolerOwner;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.adapter.ZenithOnLineBarrageViewHolerOwner;
import com.dalsaria.zenith.library.ui.online.view.onlineinfoview.barrage.vm.ZenithOnlineBarrageVM;
import com.wangjie.seizerecyclerview.a.c;

public class ZenithBarrageRecyclerview extends ZenithAutoScrollRecyclerView<ZenithOnlineBarrageVM> {

    public ZenithBarrageRecyclerview(Context context) {
        super(context);
    }

    public ZenithBarrageRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZenithBarrageRecyclerview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected c<ZenithOnlineBarrageVM> requestSeizeAdapter() {
        c<ZenithOnlineBarrageVM> seizeAdapter = new c<>();

        // The item type comes straight from the view model. A model whose setType was never called
        // reports 0, which matches neither of the two types registered below.
        seizeAdapter.setGetItemType(zenithOnlineBarrageVM -> zenithOnlineBarrageVM.getType());

        // Passing seizeAdapter into the owner is what lets its holders look up items at bind time.
        seizeAdapter.addSupportViewHolder(ZenithOnlineBarrageVM.TYPE_NORMAL, new ZenithOnLineBarrageViewHolerOwner(getContext(), seizeAdapter));

        seizeAdapter.addSupportViewHolder(ZenithOnlineBarrageVM.TYPE_SELF_COMMENT, new ZenithOnLineBarrageSelfCommentViewHolerOwner(getContext(), seizeAdapter));

        return seizeAdapter;
    }

}
