// A small replacement of SeizeRecyclerView (com.wangjie.seizerecyclerview), which no registry serves:
// a part that shows a list, each item's type choosing the holder owner (a.d) that makes its row.
package com.wangjie.seizerecyclerview.a;

import android.util.SparseArray;
import android.view.ViewGroup;

import com.wangjie.seizerecyclerview.SeizeAdapter;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import java.util.List;

public class c<T> extends SeizeAdapter {

    public interface GetItemType<T> {
        int getItemType(T item);
    }

    private final SparseArray<d> owners = new SparseArray<>();
    private GetItemType<T> getItemType;
    private List<T> list;

    public void setList(List<T> list) {
        this.list = list;
    }

    public void setGetItemType(GetItemType<T> getItemType) {
        this.getItemType = getItemType;
    }

    public void addSupportViewHolder(int type, d owner) {
        owners.put(type, owner);
    }

    @Override
    public T getItem(int position) {
        return list == null || position < 0 || position >= list.size() ? null : list.get(position);
    }

    @Override
    public int getSourceItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getItemType(int position) {
        return getItemType == null ? 0 : getItemType.getItemType(list.get(position));
    }

    @Override
    public SeizeViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        return owners.get(viewType).createViewHolder(parent);
    }
}
