// A small replacement of SeizeRecyclerView (com.wangjie.seizerecyclerview), which no registry serves:
// one part of a SeizeRecyclerAdapter, an optional header row followed by its source rows.
package com.wangjie.seizerecyclerview;

import android.view.View;
import android.view.ViewGroup;

public abstract class SeizeAdapter implements SeizeItem {

    private static final int TYPE_HEADER = -0x5e12e;

    private SeizeRecyclerAdapter parentAdapter;
    private View header;

    @Override
    public void setParentAdapter(SeizeRecyclerAdapter parentAdapter) {
        this.parentAdapter = parentAdapter;
    }

    public void setHeader(View header) {
        this.header = header;
    }

    public abstract SeizeViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType);

    public abstract Object getItem(int position);

    public abstract int getSourceItemCount();

    public int getItemType(int position) {
        return 0;
    }

    private int headerCount() {
        return header == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return headerCount() + getSourceItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : getItemType(position - headerCount());
    }

    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            return new SeizeViewHolder(header) {
                @Override
                public void onBindViewHolder(SeizeViewHolder holder, SeizeInfo seizeInfo) {
                }
            };
        }
        return onCreateTypeViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder holder, int position) {
        if (position >= headerCount()) {
            holder.bind(new SeizeInfo(position - headerCount()));
        }
    }

    public void notifyDataSetChanged() {
        if (parentAdapter != null) {
            parentAdapter.notifyDataSetChanged();
        }
    }
}
