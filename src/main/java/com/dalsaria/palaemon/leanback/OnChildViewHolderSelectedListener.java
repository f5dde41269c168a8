package com.dalsaria.palaemon.leanback;

import android.support.v7.widget.RecyclerView;

/**
 * Hears the selected item of a BaseGridView change.
 */
public abstract class OnChildViewHolderSelectedListener {

    /**
     * @param child       the selected item's holder, null while it is not laid out
     * @param subposition always 0: items have no parts of their own
     */
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
    }
}
