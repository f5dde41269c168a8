/*
 * Receives item clicks and long clicks with view, position and item.
 */
package com.syviria.extension.adapter;

import android.view.View;

public interface OnRecyclerItemClicklistener<T> {

    void onItemClick(View view, int position, T t);

    void onItemLongClick(View view, int position, T t);
}
