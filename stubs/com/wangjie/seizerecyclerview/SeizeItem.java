// A small replacement of SeizeRecyclerView (com.wangjie.seizerecyclerview), which no registry serves:
// one part of the rows a SeizeRecyclerAdapter shows.
package com.wangjie.seizerecyclerview;

import android.view.ViewGroup;

public interface SeizeItem {

    void setParentAdapter(SeizeRecyclerAdapter parentAdapter);

    int getItemCount();

    int getItemViewType(int position);

    SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void onBindViewHolder(SeizeViewHolder holder, int position);
}
