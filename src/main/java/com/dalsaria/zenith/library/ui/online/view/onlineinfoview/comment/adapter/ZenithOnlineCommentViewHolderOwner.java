/*
 * Creates the list cells and relays their clicks. createViewHolder builds each
 * ZenithOnlineCommentViewHolder on the same shared adapter and passes itself as the holder's
 * listener. Each click is forwarded unchanged to the owner listener given at construction.
 */
package com.dalsaria.zenith.library.ui.online.view.onlineinfoview.comment.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.dalsaria.zenith.library.provider.dal.net.http.entity.online.ZenithOnlineSelfComment;
import com.wangjie.seizerecyclerview.a.c;
import com.wangjie.seizerecyclerview.a.d;

public class ZenithOnlineCommentViewHolderOwner extends d implements ZenithOnlineCommentViewHolder.OnOnlineCommentViewHolderListener {

    private final c<ZenithOnlineSelfComment> seizeAdapter;
    private OnOnlineCommentViewHolderOwnerListener onOnlineCommentViewHolderOwnerListener;
    public ZenithOnlineCommentViewHolderOwner(Context context,
                                              c<ZenithOnlineSelfComment> seizeAdapter,
                                              OnOnlineCommentViewHolderOwnerListener onOnlineCommentViewHolderOwnerListener) {
        super(context);
        this.seizeAdapter = seizeAdapter;
        this.onOnlineCommentViewHolderOwnerListener = onOnlineCommentViewHolderOwnerListener;
    }

    @Override
    public com.wangjie.seizerecyclerview.SeizeViewHolder createViewHolder(ViewGroup parent) {
        return new ZenithOnlineCommentViewHolder(parent, seizeAdapter, this);
    }

    /**
     * The owner listener is called without a null check, so the constructor must receive a
     * non-null one or the first item click throws.
     */
    @Override
    public void onSelfCommentItemClick(@NonNull ZenithOnlineSelfComment selfComment) {
        onOnlineCommentViewHolderOwnerListener.onSelfCommentItemClick(selfComment);
    }


    public interface OnOnlineCommentViewHolderOwnerListener {
        void onSelfCommentItemClick(@NonNull ZenithOnlineSelfComment selfComment);
    }
}
