/*
 * Generic RecyclerView adapter that keeps a caller-supplied list and passes view creation and
 * binding to two abstract methods typed to the subclass holder T1. Every mutation helper changes
 * the list in place and then sends the matching notify call, so the RecyclerView animates or
 * rebinds. Each helper does nothing when the list is null, so an adapter built with null shows
 * zero items and ignores edits. The RecyclerView it is attached to is remembered so that
 * notifyItemChange can rebind a visible row directly.
 */
package com.dalsaria.haqu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerAdapter<T0, T1 extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    /**
     * Held by reference, not copied, so the caller's list and this adapter see the same edits.
     */
    protected List<T0> datas;
    private RecyclerView recyclerView;

    public BaseRecyclerAdapter(Context context, List<T0> datas) {
        this.context = context;
        this.datas = datas;
    }

    protected abstract T1 onCreateHolder(ViewGroup viewhGroup, int viewType);

    protected abstract void onBindHolder(T1 t, int position);

    @Override
    public T1 onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return onCreateHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The unchecked cast holds because every holder comes from onCreateHolder, which returns
        // T1.
        onBindHolder((T1) viewHolder, i);

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept for notifyItemChange; onDetachedFromRecyclerView leaves it set.
        this.recyclerView = recyclerView;
    }


    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    /**
     * 移除所有数据
     */
    public void removeAll() {
        if (datas != null) {
            datas.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 移除某条数据
     */
    public void removeItem(int position) {
        // Positions at or past the end are ignored. After the removal, the rows from position
        // onward are also marked changed so their position-based binding is redone.
        if (datas != null && position < datas.size()) {
            datas.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, datas.size());
        }
    }

    /**
     * 移除某条数据
     */
    public void removeItem(T0 t) {
        if (datas != null) {
            // List.remove(Object) drops only the first equal element. The index is not known, so
            // every row is rebound.
            datas.remove(t);
            notifyDataSetChanged();
        }
    }

    /**
     * 追加数据
     */
    public void addItem(T0 t) {
        if (datas != null) {
            // The old size is the index where the new item lands: with 3 items it is inserted at
            // 3.
            int size = datas.size();
            datas.add(t);
            notifyItemInserted(size);
        }
    }

    /**
     * 添加一组数据
     */
    public void addAll(List<T0> list) {
        if (datas != null && list != null) {
            int size = datas.size();
            int insertSize = list.size();
            datas.addAll(list);
            // Example: 4 existing items plus 3 new ones notify an insertion of 3 rows at 4, then
            // mark all 7 rows changed.
            notifyItemRangeInserted(size, insertSize);
            notifyItemRangeChanged(0, datas.size());
        }
    }

    /**
     * 指定位置添加数据
     */
    public void addItem(int position, T0 t) {
        // Null items are refused here, unlike in addItem(T0).
        if (datas != null && t != null) {
            datas.add(position, t);
            notifyItemInserted(position);
        }
    }

    public void notifyItemChange(int position) {
        if (recyclerView != null) {
            // Only rows that are currently laid out have a holder. Other positions return null and
            // are skipped; they bind normally when scrolled into view.
            RecyclerView.ViewHolder viewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(position);
            if (viewHolderForAdapterPosition != null) {
                // Rebinds in place instead of calling notifyItemChanged, so no change animation
                // runs.
                onBindViewHolder(viewHolderForAdapterPosition, position);
            }
        }
    }

    /**
     * 重置数据
     */
    public void resetData(List<T0> list) {
        if (datas != null && list != null) {
            datas.clear();
            datas.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 重置数据
     */
    public void resetData2(List<T0> list) {
        if (datas != null && list != null) {
            int oldSize = datas.size();
            datas.clear();
            datas.addAll(list);
            // Rows both lists have are changed; the rest are inserted or removed.
            notifyItemRangeChanged(0, Math.min(oldSize, list.size()));
            // Example: old size 5 and new size 3 mark rows 0 to 2 changed and 2 rows removed
            // starting at 3.
            if (list.size() > oldSize) {
                notifyItemRangeInserted(oldSize, list.size() - oldSize);
            } else if (oldSize > list.size()) {
                notifyItemRangeRemoved(list.size(), oldSize - list.size());
            }
        }
    }

    public List<T0> getDatas() {
        return datas;
    }

}
