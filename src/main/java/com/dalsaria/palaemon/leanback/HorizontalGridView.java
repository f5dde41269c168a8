/*
 * Sets the shared layout manager to horizontal, so items fill columns top to bottom and the span
 * count is the number of rows.
 */
package com.dalsaria.palaemon.leanback;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A BaseGridView of columns, numRows items each, that scrolls left and right.
 */
public class HorizontalGridView extends BaseGridView {

    public HorizontalGridView(Context context) {
        this(context, null);
    }

    public HorizontalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
    }

    public void setNumRows(int numRows) {
        // Item p then sits in row p % numRows of column p / numRows.
        layoutManager.setSpanCount(numRows);
    }
}
