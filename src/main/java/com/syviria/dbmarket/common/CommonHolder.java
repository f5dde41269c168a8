/*
 * Plain view holder that only wraps an item view, adding no fields.
 */
package com.syviria.dbmarket.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class CommonHolder extends RecyclerView.ViewHolder {

    public CommonHolder(View itemView) {
        super(itemView);
    }

}
