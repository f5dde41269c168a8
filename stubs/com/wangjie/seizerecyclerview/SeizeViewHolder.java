// A small replacement of SeizeRecyclerView (com.wangjie.seizerecyclerview), which no registry serves:
// a row holder that is bound with its position in its part's source list.
package com.wangjie.seizerecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class SeizeViewHolder extends RecyclerView.ViewHolder {

    private SeizeInfo seizePosition;

    public SeizeViewHolder(View itemView) {
        super(itemView);
    }

    void bind(SeizeInfo seizeInfo) {
        this.seizePosition = seizeInfo;
        onBindViewHolder(this, seizeInfo);
    }

    public SeizeInfo getSeizePosition() {
        return seizePosition;
    }

    public abstract void onBindViewHolder(SeizeViewHolder holder, SeizeInfo seizeInfo);
}
