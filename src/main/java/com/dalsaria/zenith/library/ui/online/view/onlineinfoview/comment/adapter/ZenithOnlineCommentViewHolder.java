/*
 * Shows one comment entry as a text cell and reports clicks on it. Binding reads the entry at the
 * bound position from the shared adapter and shows its title. A click looks up the entry again at
 * the holder's current position, so a recycled holder reports the item it now shows. Each non-null
 * entry is passed to the listener, which is the holder owner.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.comment.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.palaemon.screen.ScreenAdapter;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.glide.ZenithGlideHelper;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineSelfComment;
import com.dalsaria.zenith.library.util.ZenithResUtil;
import com.wangjie.seizerecyclerview.SeizeViewHolder;
import com.wangjie.seizerecyclerview.SeizeInfo;

public class ZenithOnlineCommentViewHolder extends SeizeViewHolder implements View.OnClickListener {

    private final com.wangjie.seizerecyclerview.a.c<ZenithOnlineSelfComment> seizeAdapter;
    private OnOnlineCommentViewHolderListener onOnlineCommentViewHolderListener;

    public ZenithOnlineCommentViewHolder(ViewGroup parent,
                                         com.wangjie.seizerecyclerview.a.c<ZenithOnlineSelfComment> seizeAdapter,
                                         OnOnlineCommentViewHolderListener onOnlineCommentViewHolderListener) {
        // Inflated with attachToRoot false; the list attaches the cell itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.zenith_item_online_comment_view, parent, false));
        this.seizeAdapter = seizeAdapter;
        this.onOnlineCommentViewHolderListener = onOnlineCommentViewHolderListener;
        itemView.setOnClickListener(this);
        // The background is set once per holder, not on each bind.
        ZenithResUtil.setDrawable(itemView, ZenithGlideHelper.generateButtonGradientDrawable(
                ScreenAdapter.scaleUniform(50),
                R.color.online_barrage_comment_start_color,
                R.color.online_barrage_comment_end_color,
                R.color.online_barrage_comment_bg));
    }

    @Override
    public void onBindViewHolder(final SeizeViewHolder holder, SeizeInfo seizePosition) {
        // The layout's root view is cast to XZenithTextView, so it must be one.
        ZenithOnlineSelfComment selfComment = seizeAdapter.getItem(seizePosition.getPosition());
        ((XZenithTextView) itemView).setText(selfComment.getTitle());
        ((XZenithTextView) itemView).setFocusUpView(itemView);
    }

    @Override
    public void onClick(View v) {
        if (v == itemView) {
            // The lambda receives the holder's position at click time, not at bind time.
            com.dalsaria.xfunc.utils.XFuncUtils.apply(getSeizePosition(), position -> {
                ZenithOnlineSelfComment selfComment = seizeAdapter.getItem(position.getPosition());
                // Only a non-null entry is passed on, which keeps the listener's @NonNull
                // contract.
                if (selfComment != null) {
                    onOnlineCommentViewHolderListener.onSelfCommentItemClick(selfComment);
                }
            });
        }
    }

    public interface OnOnlineCommentViewHolderListener {
        void onSelfCommentItemClick(@NonNull ZenithOnlineSelfComment selfComment);
    }
}
