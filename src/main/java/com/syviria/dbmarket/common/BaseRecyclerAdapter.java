/*
 * Generic RecyclerView adapter over a list it keeps by reference, so its edits also show in the
 * caller's list. Creating and binding holders is passed on to onCreateHolder and onBindHolder,
 * with an unchecked cast of each holder to T1. Each add, remove and reset edits the list and then
 * sends the matching notice, and does nothing when the list is null. The attached RecyclerView is
 * kept so that a single row can be rebound directly.
 */
package com.syviria.dbmarket.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerAdapter<T0, T1 extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T0> datas;
    protected Context context;
    private RecyclerView recyclerView;


    public BaseRecyclerAdapter(Context context, List<T0> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public T1 onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds as long as every holder comes from onCreateHolder.
        onBindHolder((T1) holder, position);
    }

    protected abstract T1 onCreateHolder(ViewGroup parent, int viewType);

    protected abstract void onBindHolder(T1 holder, int position);

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Used by notifyItemChange; stays null until the adapter is attached.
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
     * 清空数据
     */
    public void removeAll() {
        if (datas != null) {
            datas.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 删除某条数据
     *
     * @param index 索引值
     */
    public void removeItem(int index) {
        if (datas != null && index < datas.size()) {
            datas.remove(index);
            notifyItemRemoved(index);
            // Rebinds from index onward so later rows see their shifted positions; e.g. removing 1
            // of 5 reports a change from 1 for 4 items.
            notifyItemRangeChanged(index, datas.size());
        }
    }

    /**
     * 删除某条数据
     *
     * @param entity 实体对象
     */
    public void removeItem(T0 entity) {
        if (datas != null) {
            // Removes only the first equal element, and refreshes everything even if none matched.
            datas.remove(entity);
            notifyDataSetChanged();
        }
    }

    /**
     * 新增一条数据
     *
     * @param t 实体对象
     */
    public void addItem(T0 t) {
        if (datas != null) {
            int pos = datas.size();
            datas.add(t);
            notifyItemInserted(pos);
        }
    }

    /**
     * 将新的数据放到最后面去
     *
     * @param list 实体对象
     */
    public void addAll(List<T0> list) {
        if (datas != null && list != null) {
            int beginPos = datas.size();
            int count = list.size();
            datas.addAll(list);
            notifyItemRangeInserted(beginPos, count);
            notifyItemRangeChanged(0, datas.size());
        }
    }

    /**
     * 新增一条数据
     *
     * @param pos 索引值
     * @param t   实体对象
     */
    public void addItem(int pos, T0 t) {
        if (datas != null && t != null) {
            // pos must lie from 0 to the list size, or List.add throws.
            datas.add(pos, t);
            notifyItemInserted(pos);
        }
    }

    /**
     * 刷新一个item视图
     */
    public void notifyItemChange(int postion) {
        if (recyclerView != null) {
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(postion);
            if (viewHolder != null) {
                // Rebinds only a row that has a holder on screen, and sends no notification.
                onBindViewHolder(viewHolder, postion);
            }
        }
    }


    public void resetData(List<T0> values) {
        if (null != datas && null != values) {
            // values must be a different list object, or clearing datas first would empty it too.
            datas.clear();
            datas.addAll(values);
            notifyDataSetChanged();
        }
    }


    public void resetData2(List<T0> values) {
        if (null != datas && null != values) {
            datas.clear();
            datas.addAll(values);
            // Reports only a change over the new length, with no insert or remove notice.
            notifyItemRangeChanged(0, values.size());
        }
    }


    public List<T0> getDatas() {
        return datas;
    }
}
