// A small replacement of SeizeRecyclerView (com.wangjie.seizerecyclerview), which no registry serves:
// a RecyclerView adapter that shows its parts one after another.
package com.wangjie.seizerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SeizeRecyclerAdapter extends RecyclerView.Adapter<SeizeViewHolder> {

    private final List<SeizeItem> items = new ArrayList<>();
    // view type -> the part that made it
    private final List<Integer> types = new ArrayList<>();
    private final List<SeizeItem> typeOwners = new ArrayList<>();

    public void addAdapters(SeizeItem... adapters) {
        Collections.addAll(items, adapters);
        for (SeizeItem item : adapters) {
            item.setParentAdapter(this);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (SeizeItem item : items) {
            count += item.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        for (SeizeItem item : items) {
            if (position < item.getItemCount()) {
                int type = item.getItemViewType(position);
                for (int i = 0; i < types.size(); i++) {
                    if (types.get(i) == type && typeOwners.get(i) == item) {
                        return i;
                    }
                }
                types.add(type);
                typeOwners.add(item);
                return types.size() - 1;
            }
            position -= item.getItemCount();
        }
        return -1;
    }

    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return typeOwners.get(viewType).onCreateViewHolder(parent, types.get(viewType));
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder holder, int position) {
        for (SeizeItem item : items) {
            if (position < item.getItemCount()) {
                item.onBindViewHolder(holder, position);
                return;
            }
            position -= item.getItemCount();
        }
    }
}
