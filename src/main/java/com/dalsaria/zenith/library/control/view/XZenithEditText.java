/*
 * Edit text that adds no behavior of its own: each of the three constructors only passes its
 * arguments on to DBEditText.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.palaemon.view.DBEditText;

public class XZenithEditText extends DBEditText {

    public XZenithEditText(Context context) {
        super(context);
    }

    public XZenithEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XZenithEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
