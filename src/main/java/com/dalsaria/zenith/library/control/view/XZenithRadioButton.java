/*
 * Deprecated radio button that adds no behavior of its own: each of the three constructors only
 * passes its arguments on to GonRadioButton.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.view.GonRadioButton;

@Deprecated
public class XZenithRadioButton extends GonRadioButton {

    public XZenithRadioButton(Context context) {
        super(context);
    }

    public XZenithRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XZenithRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
