/*
 * Deprecated radio group that adds no behavior of its own: its two constructors only pass their
 * arguments on to GonRadioGroup.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonRadioGroup;

@Deprecated
public class XZenithRadioGroup extends GonRadioGroup {


    public XZenithRadioGroup(Context context) {
        super(context);
    }

    public XZenithRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
