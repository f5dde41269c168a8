/*
 * Nothing is registered until setFloatView runs, which then walks the whole item view tree once.
 */
package com.syviria.extension.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.syviria.extension.AbsFloatableView;

/**
 * 实现TV焦点触发器：设置FloatView后，会把itemView及其子View中可获取焦点的View注册为触发器。
 */
public class BaseTvRecyclerViewHolder extends RecyclerView.ViewHolder {

    private AbsFloatableView mFloatView;


    public BaseTvRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public AbsFloatableView getFloatView() {
        return mFloatView;
    }

    public void setFloatView(AbsFloatableView floatView) {
        mFloatView = floatView;
        // mFloatView is assigned before the walk because regist calls registTrigger on it; each
        // call repeats registration for the same views.
        if (itemView != null) {
            regist(itemView);
        }
    }

    /**
     * A view is checked before its children, so non-focusable groups are still searched and
     * focusable descendants of a focusable group are registered too.
     */
    private void regist(View view) {
        if (view.isFocusable() || view.isFocusableInTouchMode()) {
            mFloatView.registTrigger(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                regist(vg.getChildAt(i));
            }
        }
    }


}
