// A small replacement of SeizeRecyclerView (com.wangjie.seizerecyclerview), which no registry serves:
// makes the row holders of one item type for a list adapter (a.c).
package com.wangjie.seizerecyclerview.a;

import android.content.Context;
import android.view.ViewGroup;

import com.wangjie.seizerecyclerview.SeizeViewHolder;

public abstract class d {

    protected final Context context;

    public d(Context context) {
        this.context = context;
    }

    public abstract SeizeViewHolder createViewHolder(ViewGroup parent);
}
