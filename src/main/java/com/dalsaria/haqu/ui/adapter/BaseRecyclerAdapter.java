/*
 * Generic RecyclerView adapter base that holds the item list and leaves view holder creation and
 * binding to subclasses through typed hooks. The constructor stores the given list by reference,
 * and appendItems and replaceItems mutate it in place, so it must be modifiable and is shared with
 * the caller.
 */
package com.dalsaria.haqu.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * 适配器基类
 */
public abstract class BaseRecyclerAdapter<T0, T1 extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T0> items;
    protected Context context;
    private RecyclerView recyclerView;

    public BaseRecyclerAdapter(Context context, List<T0> items) {
        this.context = context;
        this.items = items;
    }

    protected abstract T1 createItemHolder(ViewGroup parent, int viewType);

    protected abstract void bindItemHolder(T1 holder, int position);

    @Override
    public T1 onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds only while every holder comes from createItemHolder; a holder of another
        // type would throw ClassCastException here.
        bindItemHolder((T1) holder, position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Either list being null makes this a no-op. Example: with 5 items, appending 3 reports an
     * insertion at 5 of count 3, then a change over all 8 positions so every bound holder rebinds.
     */
    public void appendItems(List<T0> items) {
        if (this.items == null || items == null) {
            return;
        }
        int pos = this.items.size();
        int size = items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(pos, size);
        notifyItemRangeChanged(0, this.items.size());
    }

    public void replaceItems(List<T0> items) {
        if (this.items != null && items != null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public List<T0> getItems() {
        return items;
    }
}
