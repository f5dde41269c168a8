/*
 * Deprecated check box that adds no behavior of its own: each constructor only passes its
 * arguments to GonCheckBox.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonCheckBox;

@Deprecated
public class XZenithCheckBox extends GonCheckBox {
    public XZenithCheckBox(Context context) {
        super(context);
    }

    public XZenithCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XZenithCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
