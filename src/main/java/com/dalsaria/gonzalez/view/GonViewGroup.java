/*
 * Stacks every child at the group's top-left padding corner at the child's measured size; layout
 * params pass through a LayoutHelper before being stored, and XML attributes are read once the
 * helper exists.
 */
package com.dalsaria.gonzalez.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.layout.LayoutHelper;

/**
 * View group that places its children at its top-left padding corner; its size, padding and
 * margins are given in 1920x1080 design units and scaled to the screen.
 */
public class GonViewGroup extends ViewGroup {

    private LayoutHelper helper;

    public GonViewGroup(Context context) {
        super(context);
        initHelper();
    }

    public GonViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
        helper.readAttributes(context, attrs);
    }

    public GonViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
        helper.readAttributes(context, attrs);
    }

    private void initHelper() {
        this.helper = new LayoutHelper(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        helper.applyLayoutParams(params);
        super.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured against this group's own specs; the group then sizes itself by the
        // default View measurement, so its size does not depend on the children.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every child gets the same corner and keeps its measured size, so children overlap in
        // drawing order; child margins and gravity are not applied, and the l, t, r, b bounds are
        // not used.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }
}
