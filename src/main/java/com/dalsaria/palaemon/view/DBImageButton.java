/*
 * A DBImageView built with the theme's image button style.
 */
package com.dalsaria.palaemon.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Image button sized in design units, with palaemon D-pad focus.
 */
public class DBImageButton extends DBImageView {

    public DBImageButton(Context context) {
        // Delegates to the three-argument constructor, so loadAttributes runs with null
        // attributes.
        this(context, null);
    }

    public DBImageButton(Context context, AttributeSet attrs) {
        // imageButtonStyle is the default style attribute, used when the layout gives no style.
        super(context, attrs, android.R.attr.imageButtonStyle);
    }

    public DBImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
