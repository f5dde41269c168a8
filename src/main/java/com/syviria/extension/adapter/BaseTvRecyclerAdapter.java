/*
 * Adapter base for TV lists that keeps the floatable view given at construction for subclasses.
 * Holder creation and binding pass unchanged to BaseRecyclerAdapter.
 */
package com.syviria.extension.adapter;

import android.view.ViewGroup;

import com.syviria.extension.AbsFloatableView;
import com.syviria.extension.adapter.viewholder.BaseTvRecyclerViewHolder;

import java.util.List;

/**
 * TV列表的Adapter基类，持有一个FloatView供子类使用。
 */
public class BaseTvRecyclerAdapter<T, VH extends BaseTvRecyclerViewHolder> extends BaseRecyclerAdapter<T, VH> {

    protected AbsFloatableView mFloatView;


    public BaseTvRecyclerAdapter(List<T> dataList, AbsFloatableView floatView) {
        super(dataList);
        mFloatView = floatView;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // This cast is unchecked, and the base returns null, so concrete adapters override
        // creation.
        VH vh = (VH) super.onCreateViewHolder(parent, viewType);
        return vh;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        super.onBindViewHolder(holder, position);

    }
}
