/*
 * Horizontal scroll view that adds no behavior of its own: each of the three constructors only
 * passes its arguments on to the platform HorizontalScrollView.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class XZenithHorizontalScrollView extends HorizontalScrollView {
    public XZenithHorizontalScrollView(Context context) {
        super(context);
    }

    public XZenithHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XZenithHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
