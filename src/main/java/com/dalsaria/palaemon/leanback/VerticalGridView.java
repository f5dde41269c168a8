/*
 * Sets the shared layout manager to vertical, with the span count as the column count. It can also
 * size its own width from a fixed column width.
 */
package com.dalsaria.palaemon.leanback;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A BaseGridView of rows, numColumns items each, that scrolls up and down.
 */
public class VerticalGridView extends BaseGridView {

    /**
     * 0, the default, or any value below it leaves the width to the parent's measure spec.
     */
    private int columnWidth;

    public VerticalGridView(Context context) {
        this(context, null);
    }

    public VerticalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
    }

    public void setNumColumns(int numColumns) {
        layoutManager.setSpanCount(numColumns);
    }

    public int getNumColumns() {
        return layoutManager.getSpanCount();
    }

    /**
     * A grid whose width is not fixed is as wide as its columns.
     */
    public void setColumnWidth(int width) {
        columnWidth = width;
        // requestLayout makes onMeasure run again with the new width.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // An exact width from the parent wins. Example: columnWidth 200, 4 columns and padding of
        // 20 on each side give an exact width of 840.
        if (columnWidth > 0 && MeasureSpec.getMode(widthSpec) != MeasureSpec.EXACTLY) {
            int width = columnWidth * layoutManager.getSpanCount() + getPaddingLeft() + getPaddingRight();
            widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
