/*
 * A DBTextView built with the theme's button style.
 */
package com.dalsaria.palaemon.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Button sized in design units, with palaemon D-pad focus.
 */
public class DBButton extends DBTextView {

    public DBButton(Context context) {
        // Goes through the three-argument constructor, so loadAttributes runs with null
        // attributes, unlike DBTextView(Context).
        this(context, null);
    }

    public DBButton(Context context, AttributeSet attrs) {
        // buttonStyle is the default style attribute, applied when the layout sets no style.
        super(context, attrs, android.R.attr.buttonStyle);
    }

    public DBButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
