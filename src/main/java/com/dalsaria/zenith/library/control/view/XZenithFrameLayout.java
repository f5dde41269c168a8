/*
 * Deprecated frame layout that adds no behavior of its own: each constructor only passes its
 * arguments to GonFrameLayout.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonFrameLayout;

@Deprecated
public class XZenithFrameLayout extends GonFrameLayout {
    public XZenithFrameLayout(Context context) {
        super(context);
    }

    public XZenithFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XZenithFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
