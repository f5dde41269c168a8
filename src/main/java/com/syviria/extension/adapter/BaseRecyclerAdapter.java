/*
 * Generic RecyclerView adapter base that keeps its items in a caller-supplied list. The
 * IDataListener operations change that list and then send the matching insert, remove or
 * full-change notification. The base creates no holders and binds nothing, so subclasses supply
 * both. Click wiring is opt-in: set a listener before calling registOnClick for a holder. Each
 * click then reports the holder's current position and the item at it.
 */
package com.syviria.extension.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> implements IDataListener<T> {

    /**
     * The list passed in is kept by reference, so edits here also change the caller's list.
     */
    protected List<T> dataList;
    /**
     * This is checked when registOnClick runs, so it must be set first for any handlers to be
     * attached.
     */
    protected OnRecyclerItemClicklistener onRecyclerItemClicklistener;

    public BaseRecyclerAdapter(List<T> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, but the editing methods still call methods on the list.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * No notification is sent here, so the displayed rows are not refreshed by this call.
     */
    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    @Override
    public void add(T t) {
        if (t != null) {
            dataList.add(t);
            // After the append the item is at index size-1; with 2 items before, it is notified at
            // index 2.
            super.notifyItemInserted(dataList.size() - 1);
        }
    }

    @Override
    public void addAtPosition(T t, int position) {
        // A position equal to the size appends; with 3 items, positions 0 to 3 are accepted.
        if (t != null && position >= 0 && position <= dataList.size()) {
            dataList.add(position, t);
            notifyItemInserted(position);
        }
    }

    @Override
    public void addSub(int startPosition, List<T> subList) {
        // A null or empty sublist is ignored, so no zero-length range is ever notified.
        if (subList != null && subList.size() != 0 && startPosition >= 0 && startPosition <= dataList.size()) {
            dataList.addAll(startPosition, subList);
            super.notifyItemRangeInserted(startPosition, subList.size());
        }
    }

    @Override
    public void remove(T t) {
        // Only the first element equal to t is removed, through removeAtPosition so that method
        // sends the notification.
        if (t != null && dataList.contains(t)) {
            int index = dataList.indexOf(t);
            removeAtPosition(index);
        }
    }

    @Override
    public void removeAtPosition(int position) {
        // The valid range is 0 to size-1, so an empty list accepts no position.
        if (position >= 0 && position <= dataList.size() - 1) {
            dataList.remove(position);
            super.notifyItemRemoved(position);
        }
    }

    @Override
    public void clear() {
        dataList.clear();
        super.notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
    }

    public void registOnClick(final VH holder) {
        View view = holder.itemView;
        viewOnClick(holder, view);
    }

    private void viewOnClick(final VH holder, View view) {
        if (holder != null && view != null && onRecyclerItemClicklistener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so it follows later moves; if the holder
                    // has none, getItem's range check gives null.
                    onRecyclerItemClicklistener.onItemClick(view, holder.getAdapterPosition(), getItem(holder.getAdapterPosition()));
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    onRecyclerItemClicklistener.onItemLongClick(view, holder.getAdapterPosition(), getItem(holder.getAdapterPosition()));
                    // Returning true consumes the long press, so it does not also fire the click.
                    return true;
                }
            });
        }
    }

    public void registOnClick(final VH holder, View view) {
        viewOnClick(holder, view);
    }

    public void registOnClick(final VH holder, int viewId) {
        // If the id is absent, findViewById returns null and viewOnClick attaches nothing.
        View view = holder.itemView.findViewById(viewId);
        viewOnClick(holder, view);
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions, including -1, return null instead of throwing.
        return position >= 0 && position <= dataList.size() - 1 ? dataList.get(position) : null;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setOnRecyclerItemClicklistener(OnRecyclerItemClicklistener onRecyclerItemClicklistener) {
        this.onRecyclerItemClicklistener = onRecyclerItemClicklistener;
    }
}
