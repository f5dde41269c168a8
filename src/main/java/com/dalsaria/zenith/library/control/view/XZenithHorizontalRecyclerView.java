/*
 * Horizontal recycler view that adds no behavior of its own: each of the three constructors only
 * passes its arguments on to DBHorizontalRecyclerView.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;

public class XZenithHorizontalRecyclerView extends DBHorizontalRecyclerView {
    public XZenithHorizontalRecyclerView(Context context) {
        super(context);
    }

    public XZenithHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XZenithHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
