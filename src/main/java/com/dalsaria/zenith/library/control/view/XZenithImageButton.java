/*
 * Image button that adds no behavior of its own: each of the three constructors only passes its
 * arguments on to DBImageButton.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.view.DBImageButton;

public class XZenithImageButton extends DBImageButton {
    public XZenithImageButton(Context context) {
        super(context);
    }

    public XZenithImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XZenithImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
